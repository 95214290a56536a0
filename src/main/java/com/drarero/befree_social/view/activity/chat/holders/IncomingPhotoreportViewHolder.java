/*
 * Renders an incoming chat message that refers to a photo report: the title comes from the
 * message, a deleted flag picks one of two fixed description texts, and the author's avatar opens
 * their profile on tap. ButterKnife fills the view fields in the constructor, so onBind can use
 * them on every rebind.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.stfalcon.chatkit.messages.MessageHolders;

public class IncomingPhotoreportViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {

    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.textDescription)
    TextView textDescription;

    @BindView(R.id.imageIcon)
    ImageView imageIcon;

    @BindView(R.id.messageUserAvatar)
    ImageView imageAvatar;

    public IncomingPhotoreportViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // Fills the @BindView fields above through the matching _ViewBinding class; onBind
        // dereferences them, so this has to finish before any bind.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        // The avatar loads only when the author has a URL; the placeholder drawable shows while
        // loading and on error, and the result is cropped to a circle.
        if (message.getAuthor().getAvatarUrl() != null) {
            imageAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(imageAvatar).load(message.getAuthor().getAvatarUrl()).error(R.drawable.avatar_placeholder).placeholder(R.drawable.avatar_placeholder).apply(RequestOptions.circleCropTransform()).into(imageAvatar);
            imageAvatar.setOnClickListener((view) -> {
                Intent profileActivity = ProfileActivity.newInstance(imageAvatar.getContext(),false);
                // The author's name must be a decimal user id because Long.parseLong parses it;
                // any other text throws NumberFormatException when the avatar is tapped.
                profileActivity.putExtra("UserProfileKey", new User(Long.parseLong(message.getAuthor().getName())));
                imageAvatar.getContext().startActivity(profileActivity);
            });
        }

        this.textTitle.setText(message.getPhotoreportName());
        if (message.isPhotoreportDeleted()){
            this.textDescription.setText("Фотоотчет удален");
        }else{
            this.textDescription.setText("Фотоотчет");
        }

        // Every photo report gets the same generic file drawable, unlike outgoing file messages,
        // whose icon depends on the file's extension.
        imageIcon.setImageDrawable(imageIcon.getContext().getResources().getDrawable(R.drawable.file_other));
    }
}
