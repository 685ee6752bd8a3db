package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush Android SDK's JPushInterface, which no registry here serves; there is no
 * push server either. This device's alias and tags are kept in its own SharedPreferences, and each
 * call is answered the way the push service answers it: a broadcast (ACTION_RECEIVE_MESSAGE) to the
 * app's JPushMessageReceiver registered in the manifest, carrying the call's sequence and the alias
 * or the tags now held.
 */
public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_TAGS = "tags";

    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** Without a push server there is nothing to connect to: alias and tags are answered locally. */
    public static void init(Context context) {
        if (sDebugMode) Log.d("JPush", "init " + context.getPackageName() + ": no push server, local answers");
    }

    /** No push server delivers anything, so there is nothing to stop. */
    public static void stopPush(Context context) {
        if (sDebugMode) Log.d("JPush", "stopPush");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(EXTRA_ALIAS, alias).apply();
        answer(context, sequence, alias, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(EXTRA_ALIAS).apply();
        answer(context, sequence, null, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        saveTags(context, sequence, new HashSet<String>(tags));
    }

    public static void cleanTags(Context context, int sequence) {
        saveTags(context, sequence, new HashSet<String>());
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> held = new HashSet<String>(prefs(context).getStringSet(EXTRA_TAGS, Collections.<String>emptySet()));
        held.removeAll(tags);
        saveTags(context, sequence, held);
    }

    private static void saveTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(EXTRA_TAGS, tags).apply();
        answer(context, sequence, null, tags);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_device", Context.MODE_PRIVATE);
    }

    /** A tag answer carries the tags extra; an alias answer does not. */
    private static void answer(Context context, int sequence, String alias, Set<String> tags) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ALIAS, alias);
        if (null != tags) intent.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<String>(tags));
        context.sendBroadcast(intent);
    }
}
