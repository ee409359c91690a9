/*
 * Base for a challenge list item binding. It holds the challenge pair that a subclass reads when
 * binding, and exposes the item's guideline, container and header layouts, two avatar images and
 * four text views as public final fields. The constructor only stores the given views and passes
 * the component, root and local field count on to ViewDataBinding.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.challenge.pairs.ChallengePair;

public abstract class ChallengeBaseBinding extends ViewDataBinding {

    /**
     * Protected and without a setter here, so code in this package or in a subclass assigns it
     * directly.
     */
    protected ChallengePair challenge;

    public final Guideline guideline;

    public final RelativeLayout container;

    public final SimpleDraweeView avatar;

    public final SimpleDraweeView avatarP2;

    public final TextView nameView;

    public final TextView levelView;

    public final TextView timeView;

    public final TextView ownerView;

    public final RelativeLayout header;

    protected ChallengeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, RelativeLayout container, SimpleDraweeView avatar, SimpleDraweeView avatarP2, TextView nameView, TextView levelView, TextView timeView, TextView ownerView, RelativeLayout header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.container = container;
        this.avatar = avatar;
        this.avatarP2 = avatarP2;
        this.nameView = nameView;
        this.levelView = levelView;
        this.timeView = timeView;
        this.ownerView = ownerView;
        this.header = header;
    }

}
