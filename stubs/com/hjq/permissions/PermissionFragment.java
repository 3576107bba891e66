// Stand-in for XXPermissions' PermissionFragment: the fragment that asks for permissions.
package com.hjq.permissions;

import android.app.Fragment;

public final class PermissionFragment extends Fragment {
}
