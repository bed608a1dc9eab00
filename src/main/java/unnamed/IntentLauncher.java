package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities from any context: outside an activity, or when the task is to be cleared,
 * the intent gets NEW_TASK, as Android requires.
 */
public class IntentLauncher {
    /**
     * Starts the activity without extras.
     */
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(context, intent);
    }

    /**
     * The flag is added to the given intent itself.
     */
    public static void startActivity(Context context, Intent intent) {
        // A context that is not an activity has no task to start into, and CLEAR_TASK only takes
        // effect together with NEW_TASK.
        if (!(context instanceof Activity) || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
