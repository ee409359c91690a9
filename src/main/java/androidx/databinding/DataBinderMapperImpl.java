/*
 * Maps layout resource ids to the binding classes the data binding library should create, in two
 * directions: getDataBinder turns a layout id and its inflated root view into a binding object,
 * and getLayoutId turns the tag on a root view back into a layout id. LAYOUTS is the list that
 * getLayoutId checks, so it and the if-chain in getDataBinder must name the same layouts. Apart
 * from that constant array, nothing here keeps state. Layouts with several root views, and BR id
 * names, are not handled and give null.
 */
package androidx.databinding;

import android.view.View;

import com.soldedor.databinding.AnswerOptionsBindingImpl;
import com.soldedor.databinding.ErrorListBinding;
import com.soldedor.databinding.ErrorRecyclerBinding;
import com.soldedor.databinding.FabAddImageListBindingImpl;
import com.soldedor.databinding.FabAddPresentationListBindingImpl;
import com.soldedor.databinding.FabAddVideoListBindingImpl;
import com.soldedor.databinding.FabListBinding;
import com.soldedor.databinding.FragmentMockupExamBindingImpl;
import com.soldedor.databinding.FragmentPracticeExamBindingImpl;
import com.soldedor.databinding.GameModeBindingImpl;
import com.soldedor.databinding.ImageSliderBindingImpl;
import com.soldedor.databinding.ImageUploadBinding;
import com.soldedor.databinding.MediaTypeBinding;
import com.soldedor.databinding.MessageDialogBinding;
import com.soldedor.databinding.ProfileBinding;
import com.soldedor.databinding.QuestionBinding;
import com.soldedor.databinding.RecyclerBinding;
import com.soldedor.databinding.ReferenceVideosBinding;
import com.soldedor.databinding.ReloadListBindingImpl;
import com.soldedor.databinding.SwipeListBindingImpl;
import com.soldedor.databinding.TabbedPagerBindingImpl;
import com.soldedor.databinding.ToolbarBinding;
import com.soldedor.databinding.ToolbarRecyclerBindingImpl;
import com.soldedor.databinding.VersusBindingImpl;
import com.soldedor.databinding.VideoItemBinding;
import com.soldedor.databinding.VideoUploadBinding;
import com.soldedor.databinding.ViewAnswerBinding;
import com.soldedor.databinding.ViewPagerTabBindingImpl;
import com.soldedor.databinding.WebContentBindingImpl;
import com.soldedor.databinding.WebQuizBindingImpl;
import com.soldedor.databinding.WebViewBinding;
import com.soldedor.databinding.WebViewBindingImpl;
import com.soldedor.databinding.YoutubeUploadBinding;
import com.soldedor.midasstudent.R;

/**
 * DataBindingUtil's static initializer does {@code new DataBinderMapperImpl()}; the databinding
 * annotation processor normally generates this class. This hand-written version maps each layout
 * that the app inflates through DataBindingUtil (or includes in a bound layout) to the binding
 * class made for it.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Every layout getDataBinder handles, in the same order as its branches. getLayoutId scans
     * this array from the start. A layout added to getDataBinder but not here still binds when
     * inflated, but is reported as unknown (0) when looked up by its tag.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_add_slide_image,
            R.layout.activity_add_youtube_link,
            R.layout.activity_animated_video_list,
            R.layout.activity_answer_sheet,
            R.layout.activity_challange,
            R.layout.activity_challenge_result,
            R.layout.activity_choose_oponent,
            R.layout.activity_image_slider,
            R.layout.activity_mockup_answer,
            R.layout.activity_mockup_question,
            R.layout.activity_practice_exam_web,
            R.layout.activity_practice_finished,
            R.layout.activity_select_sub,
            R.layout.activity_work_sheet_option,
            R.layout.bottom_nav_reference_videos,
            R.layout.dialog_customlesson_add_custom_video,
            R.layout.dialog_customlesson_add_image_slide,
            R.layout.dialog_customlesson_add_youtube_link,
            R.layout.fragment_all_friend,
            R.layout.fragment_customize_lesson,
            R.layout.fragment_mockup_exam,
            R.layout.fragment_my_area_friend,
            R.layout.fragment_my_image,
            R.layout.fragment_my_presentation,
            R.layout.fragment_my_school_friend,
            R.layout.fragment_my_video,
            R.layout.fragment_practice,
            R.layout.fragment_practice_exam,
            R.layout.fragment_references,
            R.layout.fragment_youtube_link,
            R.layout.item_challenge_opponent,
            R.layout.item_customized_lesson,
            R.layout.toolbar_with_more,
    };

    /**
     * Builds the binding for a layout whose single root view is given. The class is picked by
     * layout id alone and the view is not inspected here, so the view passed must come from that
     * layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Uses plain == comparisons in an if-else chain rather than a switch, so the branches
        // compile whether or not the R.layout fields are compile-time constants. Each branch
        // creates a new binding from the component and the root view; for example, a view inflated
        // from activity_image_slider gets an ImageSliderBindingImpl.
        if (layoutId == R.layout.activity_add_slide_image) {
            return new ToolbarRecyclerBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_add_youtube_link) {
            return new WebViewBinding(component, view);
        } else if (layoutId == R.layout.activity_animated_video_list) {
            return new GameModeBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_answer_sheet) {
            return new WebContentBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_challange) {
            return new VersusBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_challenge_result) {
            return new AnswerOptionsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_choose_oponent) {
            return new TabbedPagerBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_image_slider) {
            return new ImageSliderBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_mockup_answer) {
            // activity_mockup_answer gets WebViewBindingImpl, while activity_add_youtube_link
            // above gets WebViewBinding. These are distinct classes, so keep each pairing exactly
            // as it stands when editing the chain.
            return new WebViewBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_mockup_question) {
            return new WebQuizBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_practice_exam_web) {
            return new ViewAnswerBinding(component, view);
        } else if (layoutId == R.layout.activity_practice_finished) {
            return new MessageDialogBinding(component, view);
        } else if (layoutId == R.layout.activity_select_sub) {
            return new RecyclerBinding(component, view);
        } else if (layoutId == R.layout.activity_work_sheet_option) {
            return new QuestionBinding(component, view);
        } else if (layoutId == R.layout.bottom_nav_reference_videos) {
            return new MediaTypeBinding(component, view);
        } else if (layoutId == R.layout.dialog_customlesson_add_custom_video) {
            return new VideoUploadBinding(component, view);
        } else if (layoutId == R.layout.dialog_customlesson_add_image_slide) {
            return new ImageUploadBinding(component, view);
        } else if (layoutId == R.layout.dialog_customlesson_add_youtube_link) {
            return new YoutubeUploadBinding(component, view);
        } else if (layoutId == R.layout.fragment_all_friend) {
            return new ErrorRecyclerBinding(component, view);
        } else if (layoutId == R.layout.fragment_customize_lesson) {
            return new FabListBinding(component, view);
        } else if (layoutId == R.layout.fragment_mockup_exam) {
            return new FragmentMockupExamBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_my_area_friend) {
            return new SwipeListBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_my_image) {
            return new FabAddImageListBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_my_presentation) {
            return new FabAddPresentationListBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_my_school_friend) {
            return new ReloadListBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_my_video) {
            return new FabAddVideoListBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_practice) {
            return new ViewPagerTabBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_practice_exam) {
            return new FragmentPracticeExamBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_references) {
            return new ReferenceVideosBinding(component, view);
        } else if (layoutId == R.layout.fragment_youtube_link) {
            return new ErrorListBinding(component, view);
        } else if (layoutId == R.layout.item_challenge_opponent) {
            return new ProfileBinding(component, view);
        } else if (layoutId == R.layout.item_customized_lesson) {
            return new VideoItemBinding(component, view);
        } else if (layoutId == R.layout.toolbar_with_more) {
            return new ToolbarBinding(component, view);
        }
        // Any layout id not matched above, including 0, gives null, meaning no binding exists for
        // that layout.
        return null;
    }

    /**
     * Always returns null, whatever the layout id, so layouts inflated into several root views get
     * no binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** Layout id for a root view tag such as "layout/activity_challange_0", or 0. */
    @Override
    public int getLayoutId(String tag) {
        // Only tags of the form layout/<name>_0 are considered; any other tag, or null, gives 0
        // before any reflection runs.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix, then reads
            // the same-named static int field of R.layout by reflection. For
            // "layout/fragment_practice_0" (26 characters) this is substring(7, 24) =
            // "fragment_practice", whose value is R.layout.fragment_practice. A name with no such
            // field throws NoSuchFieldException and falls through to the catch.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A real layout of the app that is missing from LAYOUTS still gives 0, so only layouts
            // that getDataBinder can build are reported.
            for (int known : LAYOUTS) {
                if (known == layoutId) {
                    return layoutId;
                }
            }
        } catch (ReflectiveOperationException e) {
            // not one of the app's layouts
        }
        // 0 is the result for "no known layout" on every failing path.
        return 0;
    }

    /**
     * No BR id names are kept, so every id converts to null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
