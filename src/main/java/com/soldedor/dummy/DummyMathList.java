/*
 * Shows a fixed list of formula strings in a vertical RecyclerView. initViews parses an embedded
 * JSON array of strings with the app's shared Gson, hands the resulting list to MathListAdapter,
 * and attaches a LinearLayoutManager. Each row is a DumyView that shows one string as raw text in
 * a math font. The mainlist field is filled by DummyMathList_ViewBinding before initViews can use
 * it.
 */
package com.soldedor.dummy;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class DummyMathList extends BaseActivity {

    @BindView(R.id.mainlist)
    RecyclerView mainlist;
    MathListAdapter adapter;

    List<String> exampleItems;

    @Override
    public void initViews() {
        setupToolbar("Math list", null, true);

        exampleItems = new ArrayList<>();


        String q_list_data = "[\"Solve:&nbsp;\\\\(2 \\\\sqrt(3)sin^2 \\\\theta = cos\\\\theta ( 0^\\\\circ \\\\leq \\\\theta \\\\leq 360^\\\\circ)\\\\)\",\"\\\\(Take \\frac{1}{2} cups of sugar, \\\\dots 3\\times\\frac{1}{2}=1\\frac{1}{2}\\\\)\",\"\\\\(Ca (HCO_3)_2\u00A0\\\\xrightarrow \\\\bigtriangleup CaCO_3 + H_2O + CO_2\\\\)\",\"Change the given word equation into formula equation. Also, write down the type of a chemical reaction.a) Calcium bicarbonate &rarr; Calcium carbonate + water + carbon dioxideb) Sulphuric acid + Aluminium &rarr; Aluminium sulphate + hydrogen\\\\(c_{n+2}=(2n-3)c_{n+1}-b_{n}(n+1)(n-2)\\\\)\",\"\\\\(\\frac{x^2-y}{1-xy}=\\\\cfrac{\\\\sum_{n=0}^\\\\infty \\frac{y^{n}P_{n+1}(x)}{n!}}{\\\\sum_{n=0}^\\\\infty \\frac{y^{n}P'_{n}(x)}{n!}}\\\\)\",\"\\\\(\\frac{1}{\\\\sqrt{1+a^2}}+\\frac{1}{\\\\sqrt{1+b^2}}+\\frac{1}{\\\\sqrt{1+c^2}}\\\\le\\frac{3}{2}\\\\)&nbsp;\",\"\\\\(p(x) = ax^3 - x^2 + bx - 1\\\\)\"]";
        // The anonymous TypeToken subclass keeps the generic type List<String>, so Gson builds a
        // list of strings; the list made just above is replaced by this result.
        exampleItems = AppController.fromActivity(this).getGson().fromJson(q_list_data, new TypeToken<List<String>>() {
        }.getType());
        adapter = new MathListAdapter(exampleItems);
        // Without a layout manager the RecyclerView lays out no rows, so one is set before the
        // adapter.
        mainlist.setLayoutManager(new LinearLayoutManager(this));
        mainlist.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dummy_math_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
