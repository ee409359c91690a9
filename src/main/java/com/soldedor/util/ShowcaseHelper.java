/*
 * Turns a list of ShowcaseItem values into FancyShowCase overlays and shows them one after another
 * through a single queue. Both methods build the same views in list order. The second also sets a
 * flag on LandingActivity to true whenever a view in the sequence closes.
 */
package com.soldedor.util;

import com.soldedor.landing.LandingActivity;

import java.util.List;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;

public class ShowcaseHelper {

    public static void showSequence(List<ShowcaseItem> showcaseList) {
        FancyShowCaseQueue fancyShowCaseQueue;
        fancyShowCaseQueue = new FancyShowCaseQueue();
        for (int i = 0; i < showcaseList.size(); i++) {
            FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(showcaseList.get(i).getActivity())
                    .title(showcaseList.get(i).getTitle())
                    .focusOn(showcaseList.get(i).getTargetView())
                    .focusShape(showcaseList.get(i).getCallback())
                    .closeOnTouch(showcaseList.get(i).isSkippable())
                    .showOnce(showcaseList.get(i).getTag())
                    .build();
            fancyShowCaseQueue.add(fancyShowCaseView);
        }
        // Views display one at a time in the order they were added; the next opens when the
        // previous one closes.
        fancyShowCaseQueue.show();
    }

    public static void showSequenceAndMarkLanding(List<ShowcaseItem> showcaseList) {
        FancyShowCaseQueue fancyShowCaseQueue;
        fancyShowCaseQueue = new FancyShowCaseQueue();
        for (int i = 0; i < showcaseList.size(); i++) {
            FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(showcaseList.get(i).getActivity())
                    .title(showcaseList.get(i).getTitle())
                    .focusOn(showcaseList.get(i).getTargetView())
                    .focusShape(showcaseList.get(i).getCallback())
                    .closeOnTouch(showcaseList.get(i).isSkippable())
                    .showOnce(showcaseList.get(i).getTag())
                    .dismissListener(new DismissListener() {
                        @Override
                        public void onDismiss(String id) {
                            // This runs for each view, so the flag becomes true when the first
                            // view closes, not after the whole queue; later views set it to true
                            // again.
                            LandingActivity.isDialogAllowed = true;
                        }

                        @Override
                        public void onSkipped(String id) {
                            LandingActivity.isDialogAllowed = true;
                        }
                    })
                    .build();
            fancyShowCaseQueue.add(fancyShowCaseView);
        }
        fancyShowCaseQueue.show();
    }
}
