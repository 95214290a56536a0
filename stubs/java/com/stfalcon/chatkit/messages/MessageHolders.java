// Stand-in for ChatKit's MessageHolders: which holder class and item layout show which message,
// and the base holders that bind a message's text, image, time and author avatar.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holder configs for text and image messages and for custom content types. A message takes the
 * first registered custom type whose checker accepts it, else the image config when it carries an
 * image URL, else the text config. Each config has an incoming and an outgoing holder and layout.
 */
public class MessageHolders {

    private static final int TEXT = 0;
    private static final int IMAGE = 1;

    /**
     * Text and image configs first, then the custom types in registration order. A view type is
     * the index here times two, plus one for outgoing messages.
     */
    private final List<HolderConfig> configs = new ArrayList<>();

    public MessageHolders() {
        configs.add(new HolderConfig((byte) 0, null));
        configs.add(new HolderConfig((byte) 0, null));
    }

    public MessageHolders registerContentType(byte type,
                                              Class<? extends BaseMessageViewHolder<?>> incomingHolder,
                                              int incomingLayout,
                                              Class<? extends BaseMessageViewHolder<?>> outcomingHolder,
                                              int outcomingLayout,
                                              ContentChecker<?> contentChecker) {
        HolderConfig config = new HolderConfig(type, contentChecker);
        config.setIncoming(incomingHolder, incomingLayout);
        config.setOutcoming(outcomingHolder, outcomingLayout);
        configs.add(config);
        return this;
    }

    /**
     * Registers one holder class for both directions, each with its own layout.
     */
    public MessageHolders registerContentType(byte type,
                                              Class<? extends BaseMessageViewHolder<?>> holder,
                                              int incomingLayout,
                                              int outcomingLayout,
                                              ContentChecker<?> contentChecker) {
        return registerContentType(type, holder, incomingLayout, holder, outcomingLayout, contentChecker);
    }

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        configs.get(TEXT).setIncoming(holder, layout);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        configs.get(TEXT).setOutcoming(holder, layout);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        configs.get(IMAGE).setIncoming(holder, layout);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        configs.get(IMAGE).setOutcoming(holder, layout);
        return this;
    }

    /**
     * Outgoing means the message user's id equals senderId.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    int getViewType(IMessage message, String senderId) {
        int index = -1;
        for (int i = IMAGE + 1; i < configs.size() && index < 0; i++) {
            HolderConfig config = configs.get(i);
            if (((ContentChecker) config.checker).hasContentFor(message, config.type)) {
                index = i;
            }
        }
        if (index < 0) {
            boolean hasImage = message instanceof MessageContentType.Image
                    && ((MessageContentType.Image) message).getImageUrl() != null;
            index = hasImage ? IMAGE : TEXT;
        }
        boolean outgoing = senderId != null && senderId.equals(message.getUser().getId());
        return index * 2 + (outgoing ? 1 : 0);
    }

    /**
     * Inflates the config's layout and makes its holder through the holder's (View, Object)
     * constructor.
     */
    BaseMessageViewHolder<?> createHolder(ViewGroup parent, int viewType) {
        HolderConfig config = configs.get(viewType / 2);
        boolean outgoing = viewType % 2 == 1;
        Class<? extends BaseMessageViewHolder<?>> holderClass = outgoing ? config.outcomingHolder : config.incomingHolder;
        int layout = outgoing ? config.outcomingLayout : config.incomingLayout;
        if (holderClass == null) {
            throw new IllegalStateException("No " + (outgoing ? "outgoing" : "incoming")
                    + " holder set for view type " + viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            return holderClass.getConstructor(View.class, Object.class).newInstance(itemView, null);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(holderClass.getName() + " needs a public (View, Object) constructor", e);
        }
    }

    /**
     * Sets the time view to the message's hour and minute.
     */
    private static void bindTime(TextView time, IMessage message) {
        if (time != null) {
            time.setText(message.getCreatedAt() == null ? ""
                    : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getCreatedAt()));
        }
    }

    /**
     * Shows the user's avatar through the image loader, or hides the view when there is none.
     */
    private static void bindAvatar(ImageView avatar, IMessage message, ImageLoader imageLoader) {
        if (avatar != null) {
            String url = message.getUser().getAvatar();
            boolean hasAvatar = imageLoader != null && url != null && !url.isEmpty();
            avatar.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
            if (hasAvatar) {
                imageLoader.loadImage(avatar, url);
            }
        }
    }

    /**
     * Tells whether a message has the content of a custom type.
     */
    public interface ContentChecker<MESSAGE extends IMessage> {

        boolean hasContentFor(MESSAGE message, byte type);
    }

    /**
     * Holder of one message row. The adapter sets imageLoader after making it.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);

        /**
         * The item layout's view with the given id name, or null when the layout has none.
         */
        @SuppressWarnings("unchecked")
        <T extends View> T findByIdName(String idName) {
            int id = itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName());
            return id == 0 ? null : (T) itemView.findViewById(id);
        }
    }

    /**
     * Incoming text row: text in "messageText", time in "messageTime", avatar in
     * "messageUserAvatar", where the layout has them.
     */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        private final TextView text;
        private final TextView time;
        private final ImageView userAvatar;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = findByIdName("messageText");
            time = findByIdName("messageTime");
            userAvatar = findByIdName("messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            bindTime(time, message);
            bindAvatar(userAvatar, message, imageLoader);
        }
    }

    /**
     * Outgoing text row: text in "messageText" and time in "messageTime", where the layout has
     * them.
     */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        private final TextView text;
        private final TextView time;

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = findByIdName("messageText");
            time = findByIdName("messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            bindTime(time, message);
        }
    }

    /**
     * Incoming image row: the image URL loaded into "image", time in "messageTime", avatar in
     * "messageUserAvatar".
     */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseMessageViewHolder<MESSAGE> {

        private final ImageView image;
        private final TextView time;
        private final ImageView userAvatar;

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = findByIdName("image");
            time = findByIdName("messageTime");
            userAvatar = findByIdName("messageUserAvatar");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl());
            }
            bindTime(time, message);
            bindAvatar(userAvatar, message, imageLoader);
        }
    }

    /**
     * Outgoing image row: the image URL loaded into "image" and time in "messageTime".
     */
    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseMessageViewHolder<MESSAGE> {

        private final ImageView image;
        private final TextView time;

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = findByIdName("image");
            time = findByIdName("messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl());
            }
            bindTime(time, message);
        }
    }

    /**
     * Holder classes and layouts of one content type, with its checker for custom types.
     */
    private static class HolderConfig {

        final byte type;
        final ContentChecker<?> checker;
        Class<? extends BaseMessageViewHolder<?>> incomingHolder;
        int incomingLayout;
        Class<? extends BaseMessageViewHolder<?>> outcomingHolder;
        int outcomingLayout;

        HolderConfig(byte type, ContentChecker<?> checker) {
            this.type = type;
            this.checker = checker;
        }

        void setIncoming(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
            incomingHolder = holder;
            incomingLayout = layout;
        }

        void setOutcoming(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
            outcomingHolder = holder;
            outcomingLayout = layout;
        }
    }
}
