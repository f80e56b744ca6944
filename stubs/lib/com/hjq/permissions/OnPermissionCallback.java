// Stands in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user refused and asked not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
