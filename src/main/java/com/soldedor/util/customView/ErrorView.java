/*
 * An error panel inflated from error_view, with an icon, a message in the regular app font, and an
 * optional internet notice under a divider. Callers set the text with setError, pick the icon with
 * setType, and reveal the notice with setInterNeededMsg; each works on views found once in
 * initView.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;

public class ErrorView extends RelativeLayout{
    View root;
    public ErrorView(Context context) {
        super(context);
        initView(context);
    }
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    ImageView icon;
    View divider;
    TextView message, needInternetText;

    private void initView(Context context){
        root= inflate(context, R.layout.error_view,this);

        icon = (ImageView)root.findViewById(R.id.erricon);
        message = (TextView)root.findViewById(R.id.errtxt);

        message.setTypeface(FontHelper.getRegularTypeface(context));
        divider = root.findViewById(R.id.divider);
        needInternetText = (TextView) root.findViewById(R.id.tvNeedInternet);

    }

    public void setError(String error){
        message.setText(error);
    }
    /**
     * Only "N" selects the noconection drawable; "D", "S", "T" and every other code show err. The
     * code is logged first, and switching on a null code throws NullPointerException.
     */
    public void setType(String type){
        Logger.log(type );

        switch (type){
            case "N":
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.noconection));
                break;
            case "D":
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.err));
                break;
            case "S":
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.err));
                break;
            case "T":
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.err));
                break;
            default:
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.err));
                break;

        }
    }

    /**
     * Makes the divider and notice visible, and parses the message as HTML so tags such as bold
     * render as styling rather than as raw text.
     */
    public void setInterNeededMsg(String message){
        divider.setVisibility(VISIBLE);
        needInternetText.setText(Html.fromHtml(message));
        needInternetText.setVisibility(VISIBLE);
    }
}
