/*
 * Binds TestResultItem rows: date, time, a percentage chart from the total and correct counts, and
 * three coloured labels for the total, correct and wrong counts. Tapping a row opens
 * TestReviewActivity with that item's test id under the "id" extra.
 */
package com.soldedor.allinone.testexamfragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.testreview.TestReviewActivity;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class TestResultAdapter extends BaseListAdapter<TestResultItem> {

    /**
     * The list is stored as given, so TestResultFragment can clear and refill it and then call
     * notifyDataSetChanged.
     */
    public TestResultAdapter(Activity activity, List<TestResultItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row_test = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_test, parent, false);
        return new TestResultView(row_test);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TestResultView viewHolder = (TestResultView) holder;

        final TestResultItem item = items.get(position);

        viewHolder.tv_date.setText(item.getDate());
        viewHolder.tv_time.setText(item.getTime());
        // The int counts widen to float here, so showScore divides without integer truncation.
        viewHolder.showScore(item.getTotal(), item.getCorrect());

        viewHolder.ccl1.setImage(activity.getResources().getColor(R.color.pie_color3));
        viewHolder.ccl2.setImage(activity.getResources().getColor(R.color.pie_color1));
        viewHolder.ccl3.setImage(activity.getResources().getColor(R.color.pie_color2));

        viewHolder.ccl1.setTexts("Total Question", String.valueOf(item.getTotal()));
        viewHolder.ccl2.setTexts("Total Correct Answer", String.valueOf( item.getCorrect()));
        viewHolder.ccl3.setTexts("Total Wrong Answer", String.valueOf(item.getWrong()));

        // item is the final local taken at bind time, so the click opens the review for the item
        // this row currently shows.
        viewHolder.itemView.setOnClickListener(v->openReview(item, v));

    }

    /**
     * Launches from the adapter's activity; the clicked view is not used.
     */
    private void openReview(TestResultItem item, View v) {
        Intent intent = new Intent(activity, TestReviewActivity.class);
        intent.putExtra("id", item.getTestId());
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



}
