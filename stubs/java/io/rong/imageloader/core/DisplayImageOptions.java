// Stand-in for the chat kit's image loader options: a plain options object (no options are used).
package io.rong.imageloader.core;

public class DisplayImageOptions {

    public static class Builder {
        public DisplayImageOptions build() {
            return new DisplayImageOptions();
        }
    }
}
