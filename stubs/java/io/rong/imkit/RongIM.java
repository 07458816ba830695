// Stand-in for the RongCloud IM kit (chat cloud, not rebuilt): connect reports the token's user,
// logout forgets it, a started private chat is recorded for readers such as tests.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String currentUserId;
    private String chatTargetId;
    private String chatTitle;

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Calls onSuccess(userId) for a non-empty token (userId = token without "ry-"), else onTokenIncorrect, on the main thread. */
    public void connect(final String token, final RongIMClient.ConnectCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                currentUserId = token.startsWith("ry-") ? token.substring(3) : token;
                callback.onSuccess(currentUserId);
            }
        });
    }

    public void logout() {
        currentUserId = null;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        chatTargetId = targetUserId;
        chatTitle = title;
    }

    /** The connected user's id, null when not connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /** The target of the last started private chat, null when none. */
    public String getLastChatTargetId() {
        return chatTargetId;
    }

    /** The title of the last started private chat, null when none. */
    public String getLastChatTitle() {
        return chatTitle;
    }
}
