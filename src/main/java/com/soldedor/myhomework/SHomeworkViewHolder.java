/*
 * Holds the views of one homework row and fills them from plain strings, adding fixed label
 * prefixes to the dates and the teacher. ButterKnife binds the fields in the constructor, so the
 * setters work as soon as the holder exists. showDaysRemaining and showNotSubmitted are two
 * exclusive states of the same badge area. Each resets the progress bar and the button text, then
 * sets the count, the label and the background circle, so calling one fully overwrites the other.
 */
package com.soldedor.myhomework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

public class SHomeworkViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.progress_bar)
        ProgressBar progress_bar;
    @BindView(R.id.objbtn)
        TextView objbtn;
    @BindView(R.id.dayscount)
        TextView dayscount;
    @BindView(R.id.daystxt)
        TextView daystxt;
    @BindView(R.id.assignedby)
        TextView assignedby;
    @BindView(R.id.assigneddate)
        TextView assigneddate;
    @BindView(R.id.hwtitle)
        TextView hwtitle;
    @BindView(R.id.hwsub)
        TextView hwsub;
    @BindView(R.id.subdate)
        TextView subdate;
    @BindView(R.id.dayscontent)
    LinearLayout dayscontent;
    @BindView(R.id.teacheimg)
    ImageView teacheimg;
    /**
     * Public reference to the row view; the image and badge methods take their context and
     * resources from it.
     */
    public View itemView;
    public SHomeworkViewHolder(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so every field is set before any setter can run.
        ButterKnife.bind(this,itemView);
        this.itemView=itemView;
    }
    public void setSubject(String subject){
        hwsub.setText(subject);
    }
    public void setAssignedBy(String assignedby)
    {
        this.assignedby.setText("Assigned by: "+assignedby);
    }
    public void setAssignedDate(String assigneddate){ this.assigneddate.setText("Assigned date: "+assigneddate);}
    public void setSubmitDate(String date){
        subdate.setText("Submit date : "+date);
    }
    public void setTitle(String title){
        hwtitle.setText(title);
    }
    public void loadTeacherImage(String Image_url){
        try {
            // Loads the image cropped to a circle and shows a default user picture meanwhile; a
            // NullPointerException from the load is swallowed so the row still binds.
            Glide.with(itemView.getContext()).load(Image_url).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(teacheimg);
        }catch (NullPointerException ignored)
        {

        }
    }
    public void showDaysRemaining(String dur)
    {
        progress_bar.setProgress(0);
        objbtn.setText("Objective");
        dayscount.setVisibility(View.VISIBLE);
        // The duration string is shown as given, and the label below breaks onto two lines at the
        // "\n".
        dayscount.setText(dur);
        daystxt.setText("Days\nRemaining");
        dayscontent.setBackground(itemView.getResources().getDrawable(R.drawable.circle_btn_dark));
    }
    public void showNotSubmitted(){
        progress_bar.setProgress(0);
        objbtn.setText("Objective");
        // The count is hidden rather than cleared, so a recycled row that last used
        // showDaysRemaining shows no stale number.
        dayscount.setVisibility(View.GONE);
        daystxt.setText("Not\nSubmited");
        dayscontent.setBackground(itemView.getResources().getDrawable(R.drawable.red_circle));
    }
}
