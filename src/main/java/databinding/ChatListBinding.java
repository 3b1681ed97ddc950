/*
 * Two bindings share one class. The screen constructor and inflate fill the screen fields, the row
 * constructor and inflateItem fill the row fields, and kind records which constructor ran. Callers
 * must read only fields of their kind, since the rest are null. Lookups use plain findViewById
 * without checks, so a view absent from the layout is stored as null instead of failing at
 * inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.corelog.R;
import com.google.android.material.button.MaterialButton;

import eightbitlab.com.blurview.BlurView;

/**
 * One class for the chat list screen (kind 0) and for one of its rows (kind 1). Fields of the
 * other kind stay null.
 */
public final class ChatListBinding implements ViewBinding {
    /**
     * 0 from the screen constructor, 1 from the row constructor; no other value is ever set.
     */
    public final int kind;
    /**
     * Typed as ViewGroup so it can hold either the screen's FrameLayout or the row's LinearLayout.
     */
    public final ViewGroup rootView;
    public final BlurView blurView;
    /**
     * Typed as plain View, so only View methods are reachable on it without a cast; the same goes
     * for timerLayout.
     */
    public final View premiumLayout;
    public final TextView timeValue;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View timerLayout;
    public final TextView remainingTimeText;
    public final SeekBar progressSeekBar;
    public final TextView infoText;
    public final MaterialButton actionButton;
    public final MaterialButton premiumButton;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView messageText;
    public final TextView timeText;

    public ChatListBinding(FrameLayout root, BlurView blurView, View premiumLayout, TextView timeValue, RecyclerView recyclerView, TextView titleText, TextView subtitleText, View timerLayout,
            TextView remainingTimeText, SeekBar progressSeekBar, TextView infoText, MaterialButton actionButton, MaterialButton premiumButton) {
        // Screen kind: the row fields are nulled explicitly because Java requires every final
        // field to be assigned in each constructor.
        this.kind = 0;
        this.rootView = root;
        this.blurView = blurView;
        this.premiumLayout = premiumLayout;
        this.timeValue = timeValue;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timerLayout = timerLayout;
        this.remainingTimeText = remainingTimeText;
        this.progressSeekBar = progressSeekBar;
        this.infoText = infoText;
        this.actionButton = actionButton;
        this.premiumButton = premiumButton;
        this.avatarImage = null;
        this.nameText = null;
        this.messageText = null;
        this.timeText = null;
    }

    public ChatListBinding(LinearLayout root, ImageView avatarImage, TextView nameText, TextView messageText, TextView timeText) {
        this.kind = 1;
        this.rootView = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.messageText = messageText;
        this.timeText = timeText;
        this.blurView = null;
        this.premiumLayout = null;
        this.timeValue = null;
        this.recyclerView = null;
        this.titleText = null;
        this.subtitleText = null;
        this.timerLayout = null;
        this.remainingTimeText = null;
        this.progressSeekBar = null;
        this.infoText = null;
        this.actionButton = null;
        this.premiumButton = null;
    }

    /** Inflates the chat list screen, detached. */
    public static ChatListBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not turned into layout params;
        // whoever adds the view supplies them.
        View root = inflater.inflate(R.layout.activity_chat_list, null, false);
        // The cast throws ClassCastException if the layout's root is not a FrameLayout; each
        // findViewById returns null when its id is absent.
        return new ChatListBinding((FrameLayout) root, root.findViewById(R.id.blurView), root.findViewById(R.id.premiumLayout), root.findViewById(R.id.timeValue),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText), root.findViewById(R.id.timerLayout),
                root.findViewById(R.id.remainingTimeText), root.findViewById(R.id.progressSeekBar), root.findViewById(R.id.infoText), root.findViewById(R.id.actionButton),
                root.findViewById(R.id.premiumButton));
    }

    /** Inflates one chat row for parent, not attached to it. */
    public static ChatListBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent gives the row correct layout params, while attachToRoot false leaves
        // attaching to the caller, as RecyclerView adapters require.
        View root = inflater.inflate(R.layout.item_chat, parent, false);
        // The row root must be a LinearLayout or the cast throws.
        return new ChatListBinding((LinearLayout) root, root.findViewById(R.id.avatarImage), root.findViewById(R.id.nameText), root.findViewById(R.id.messageText),
                root.findViewById(R.id.timeText));
    }

    @Override
    public View getRoot() {
        // Either root, depending on kind.
        return rootView;
    }
}
