package unnamed;

import androidx.core.app.AppOpsManagerCompat;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PermissionChecker {

    /**
     * Source retention means this marker is not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public @interface LibraryGroupPrefix {}

    /** Permission result: the permission has been granted. */
    public static final int PERMISSION_GRANTED = 0;

    /** Permission result: the permission has not been granted. */
    public static final int PERMISSION_DENIED = -1;

    /**
     * Permission result: the permission has been granted, but the corresponding app op is not
     * allowed for the package.
     */
    public static final int PERMISSION_DENIED_APP_OP = -2;

    /**
     * Checks the permission for the {@link Binder#getCallingPid() calling process} and {@link
     * Binder#getCallingUid() calling uid} without throwing a security exception. The {@link
     * Context#getPackageName() package name} is only passed when the call comes from this process;
     * otherwise it is looked up from the calling uid.
     *
     * @param context Context for accessing resources.
     * @param permission The permission to check.
     * @return {@link #PERMISSION_GRANTED} if the permission has been granted,
     *     {@link #PERMISSION_DENIED_APP_OP} if the permission has been granted but
     *     its corresponding app op denies it, {@link #PERMISSION_DENIED} if it has not
     *     been granted.
     */
    public static int checkCallingOrSelfPermission(@NonNull Context context, @NonNull String permission) {
        // This context's package name is correct only for calls from this process. For another
        // process, null makes the uid lookup pick the package.
        @Nullable
        String packageName =
                Binder.getCallingPid() == Process.myPid() ? context.getPackageName() : null;
        return checkPermissionForProcess(
                context, permission, Binder.getCallingPid(), Binder.getCallingUid(), packageName);
    }

    /**
     * Checks the permission for the given process, then the app op for the package. When no
     * package name is given, the first package of the uid is used.
     */
    public static int checkPermissionForProcess(
            @NonNull Context context,
            @NonNull String permission,
            int pid,
            int uid,
            @Nullable String packageName) {
        // The permission check runs first, and a denial here wins regardless of any app op.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PERMISSION_DENIED;
        }

        // A permission with no matching app op is decided by the permission check alone.
        @Nullable String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return PERMISSION_GRANTED;
        }

        // A uid with no packages is denied. When a uid has several packages, only the first one's
        // app op is checked.
        if (packageName == null) {
            @Nullable
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        // Any mode other than MODE_ALLOWED yields PERMISSION_DENIED_APP_OP, not PERMISSION_DENIED.
        return (AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
                == AppOpsManager.MODE_ALLOWED)
                ? PERMISSION_GRANTED
                : PERMISSION_DENIED_APP_OP;
    }

    /**
     * Checks the permission for the {@link Binder#getCallingPid() calling process}, {@link
     * Binder#getCallingUid() calling uid} and the given package without throwing a security
     * exception. Returns {@link #PERMISSION_DENIED} when the call comes from this process.
     *
     * @param context Context for accessing resources.
     * @param permission The permission to check.
     * @param packageName The package name to check for, or null to look it up from the calling uid.
     * @return {@link #PERMISSION_GRANTED} if the permission has been granted,
     *     {@link #PERMISSION_DENIED_APP_OP} if the permission has been granted but
     *     its corresponding app op denies it, {@link #PERMISSION_DENIED} if it has not
     *     been granted.
     */
    public static int checkCallingPermissionForPackage(
            @NonNull Context context, @NonNull String permission, @Nullable String packageName) {
        if (Binder.getCallingPid() == Process.myPid()) {
            return PERMISSION_DENIED;
        } else {
            // For another process, a null packageName falls back to the first package of the
            // calling uid.
            return checkPermissionForProcess(
                    context, permission, Binder.getCallingPid(), Binder.getCallingUid(), packageName);
        }
    }

    /**
     * Checks self runtime permission without throwing a security exception, using this process,
     * its uid and its {@link Context#getPackageName() package name}.
     *
     * @param context Context for accessing resources.
     * @param permission The permission to check.
     * @return {@link #PERMISSION_GRANTED} if the permission has been granted,
     *     {@link #PERMISSION_DENIED_APP_OP} if the permission has been granted but
     *     its corresponding app op denies it, {@link #PERMISSION_DENIED} if it has not
     *     been granted.
     */
    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        // The package name is always passed here, so the uid lookup is never reached.
        return checkPermissionForProcess(
                context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
