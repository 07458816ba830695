// Stand-in for MagicIndicator's IPagerNavigator: what the indicator tells its navigator.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
