// Stand-in for ChatKit's MessageInput: the chat's input field with attach and send buttons.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Attach button, text field and send button in a row, built in code. Send hands the text to the
 * input listener and clears the field when the listener returns true. Typing starts with the
 * first change to a non-empty text and stops TYPING_TIMEOUT_MS after the last change, or at once
 * when the field becomes empty.
 */
public class MessageInput extends LinearLayout {

    private static final long TYPING_TIMEOUT_MS = 1500;

    private final EditText inputEditText;
    private InputListener inputListener;
    private TypingListener typingListener;
    private AttachmentsListener attachmentsListener;
    private boolean typing;

    private final Runnable typingTimeout = this::stopTyping;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageButton attachButton = new AppCompatImageButton(context);
        attachButton.setImageResource(android.R.drawable.ic_input_add);
        attachButton.setBackground(null);
        attachButton.setContentDescription("Прикрепить");
        attachButton.setOnClickListener(view -> {
            if (attachmentsListener != null) {
                attachmentsListener.onAddAttachments();
            }
        });
        addView(attachButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inputEditText = new AppCompatEditText(context);
        inputEditText.setHint("Введите сообщение");
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                removeCallbacks(typingTimeout);
                if (s.length() == 0) {
                    stopTyping();
                    return;
                }
                if (!typing) {
                    typing = true;
                    if (typingListener != null) {
                        typingListener.onStartTyping();
                    }
                }
                postDelayed(typingTimeout, TYPING_TIMEOUT_MS);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ImageButton sendButton = new AppCompatImageButton(context);
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setBackground(null);
        sendButton.setContentDescription("Отправить");
        // The send button stays enabled while the field is empty, so onSubmit can get empty text
        // here; ChatKit's MessageInput disables the send button until the field has text.
        sendButton.setOnClickListener(view -> {
            if (inputListener != null && inputListener.onSubmit(inputEditText.getText())) {
                inputEditText.setText("");
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    private void stopTyping() {
        if (typing) {
            typing = false;
            if (typingListener != null) {
                typingListener.onStopTyping();
            }
        }
    }

    /**
     * Gets the typed text on send; returns true to have the field cleared.
     */
    public interface InputListener {

        boolean onSubmit(CharSequence input);
    }

    public interface TypingListener {

        void onStartTyping();

        void onStopTyping();
    }

    public interface AttachmentsListener {

        void onAddAttachments();
    }
}
