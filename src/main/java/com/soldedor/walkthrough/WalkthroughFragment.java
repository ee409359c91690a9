/*
 * Displays one onboarding page whose header text and background colour come from the "msg"
 * argument. newInstance stores the label in the fragment's arguments so it is kept when the
 * fragment is recreated. onCreateView binds the views and then calls setupContent, which
 * lowercases the label, picks a colour by name and shows the lowercased text.
 */
package com.soldedor.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class WalkthroughFragment extends Fragment {

    @BindView(R.id.tv_header) TextView tv_header;
    @BindView(R.id.wt_bg) LinearLayout wt_bg;

    public WalkthroughFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_walkthrough, container, false);
        // Views must be bound before setupContent reads them.
        ButterKnife.bind(this, view);

        setupContent();

        return view;
    }

    public static Fragment newInstance(String msg) {
        Fragment f = new WalkthroughFragment();
        Bundle b = new Bundle();
        // Arguments rather than a field are used so the framework can restore the label through
        // the empty constructor.
        b.putString("msg", msg);
        f.setArguments(b);
        return f;
    }

    private void setupContent(){
        // Lowercasing lets "One" from the adapter match "one", and the header shows this
        // lowercased form. A missing msg argument throws here, so pages must come from
        // newInstance.
        String i = getArguments().getString("msg").toLowerCase();
        // Colours repeat every three pages: one and four get light_yellow, two and five
        // colorPrimaryDark, three and six ap_gray. Any other label keeps the layout's own
        // background.
        if(i.equals("one")){
            wt_bg.setBackgroundColor(getResources().getColor(R.color.light_yellow));
        }else if(i.equals("two")){
            wt_bg.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }else if(i.equals("three")){
            wt_bg.setBackgroundColor(getResources().getColor(R.color.ap_gray));
        }else if(i.equals("four")){
            wt_bg.setBackgroundColor(getResources().getColor(R.color.light_yellow));
        }else if(i.equals("five")){
            wt_bg.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }else if(i.equals("six")){
            wt_bg.setBackgroundColor(getResources().getColor(R.color.ap_gray));
        }
        tv_header.setText(i);
    }
}
