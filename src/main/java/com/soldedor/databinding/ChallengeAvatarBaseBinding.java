/*
 * Base for a challenge avatar card binding. It holds the challenge pair that a subclass reads when
 * binding, plus a guideline, two avatar image views, a name text view and a container layout. The
 * constructor only stores the views it is given and passes the component, root and local field
 * count on to ViewDataBinding.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.challenge.pairs.ChallengePair;

public abstract class ChallengeAvatarBaseBinding extends ViewDataBinding {

    protected ChallengePair challenge;

    public final Guideline guideline;

    public final SimpleDraweeView avatar;

    public final SimpleDraweeView avatarP2;

    public final TextView nameView;

    public final RelativeLayout container;

    protected ChallengeAvatarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, SimpleDraweeView avatar, SimpleDraweeView avatarP2, TextView nameView, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.avatar = avatar;
        this.avatarP2 = avatarP2;
        this.nameView = nameView;
        this.container = container;
    }

}
