/*
 * Counts down the permissions registered for one request. Each non-denied result removes its name,
 * and onGranted fires when none remain; each denied result reports onDenied at once.
 */
package com.dalmerex.example.liaodongxueyuan.controller.common.runtimepermissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Told onGranted once every asked permission is granted, or onDenied with one that is denied.
 */
public abstract class PermissionsResultAction {
    private final Set<String> permissions = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void registerPermissions(String[] perms) {
        Collections.addAll(permissions, perms);
    }

    void onResult(String permission, Permissions result) {
        permissions.remove(permission);
        if (result == Permissions.DENIED) {
            onDenied(permission);
        } else if (permissions.isEmpty()) {
            onGranted();
        }
    }
}
