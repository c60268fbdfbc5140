/*
 * Callers set the fields and flags, add actions, and then call build, which copies everything onto
 * a fresh Notification.Builder for channelId. The notification field only holds icon, when and
 * flags; it is never returned. Actions are built inside addAction, so their icon and title are
 * fixed at that point.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;

/**
 * Notification builder in the manner of NotificationCompat.Builder, built on Notification.Builder:
 * icon, when and flags are set on notification, the rest through the fields, and build() joins
 * them. A silent notification alerts only as a group summary under the "silent" group, so it never
 * makes a sound.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /**
     * build reads only icon, when and flags from this instance; callers write them directly.
     */
    public final Notification notification = new Notification();
    public final ArrayList<Notification.Action> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public boolean silent;
    public String category;
    public int visibility;
    public int foregroundServiceBehavior;
    public PendingIntent contentIntent;
    public boolean usesChronometer;
    /**
     * Starts true, so the timestamp shows unless it is turned off.
     */
    public boolean showWhen = true;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Text longer than 5120 characters is cut there. */
    public static CharSequence limitLength(CharSequence text) {
        // For example a 6000-character title becomes its first 5120 characters; null and shorter
        // text come back unchanged.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public final void setFlag(int flag, boolean on) {
        // Sets or clears only the given bits; flags 0b0110 with flag 0b0010 and on false gives
        // 0b0100.
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public final void addAction(int icon, PendingIntent intent, CharSequence title) {
        // An icon id of 0 passes a null Icon instead of looking up resource 0, and the title is
        // cut by limitLength.
        actions.add(new Notification.Action.Builder(icon != 0 ? Icon.createWithResource(context, icon) : null,
                limitLength(title), intent).build());
    }

    public final Notification build() {
        // The Notification.Builder(Context, String) constructor exists from API 26.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setUsesChronometer(usesChronometer)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCategory(category)
                .setVisibility(visibility);
        if (silent) {
            // With GROUP_ALERT_SUMMARY only the group summary alerts, so this notification, a
            // child of group "silent", neither sounds nor vibrates.
            builder.setGroup("silent").setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
        }
        // setForegroundServiceBehavior exists only from API 31; on older versions the field is
        // ignored.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setForegroundServiceBehavior(foregroundServiceBehavior);
        }
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        Notification built = builder.build();
        // ORs in the flags set through setFlag; the flags the platform builder set stay as they
        // are.
        built.flags |= notification.flags;
        return built;
    }
}
