/*
 * Binds each child to a grid cell and, on a tap, saves that child's details and menu permissions
 * to shared preferences and then opens the screen named by ChildList.option. Items whose item type
 * is "load" become progress rows, and all others become child cells. For the "back" option, a
 * child with more than one active class opens a class picker through ChildList's
 * startActivityForResult with request 100, and any other child is returned to the caller at once.
 * The preferences are all written before the switch starts or finishes a screen.
 */
package com.soldedor.childlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.event.CalanderActivity;
import com.soldedor.exam.ExamRoutineActivity;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.marks.MarksActivity;
import com.soldedor.messenger.MessengerActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.ChildView;
import com.soldedor.profile.performance.analysis.ChildActiveClassActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ChildListAdapter extends BaseListAdapter<ChildInfo>
{
    /**
     * View types: 0 for a child cell and 1 for a loading row.
     */
    private final int itemType = 0;
    private final int loadingType = itemType + 1;
    Activity activity6;

    /**
     * The given list is kept, not copied, so ChildList's in-place refills show up here after
     * notifyDataSetChanged.
     */
    public ChildListAdapter(Activity context, List<ChildInfo> childlist)
    {
        items = childlist;
        activity6 = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == itemType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child, parent, false);
            return new ChildView(view);
        }
        else if (viewType == loadingType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }

        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public int getItemViewType(int position)
    {
        // An item is a loading row only when its item type is exactly "load"; any other value,
        // null included, gives a child cell.
        return "load".equals(items.get(position).getItemType()) ? loadingType : itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, final int position)
    {
        if(genericHolder instanceof ChildView)
        {
            final ChildView holder = (ChildView)genericHolder;
            holder.setName(items.get(position).getStudentFirstName()+" "+items.get(position).getStudentLastName());
            holder.loadImage(items.get(position).getStudentImage());
            holder.setClassName(items.get(position).getClassName());
            // The click handler reads items at the position captured when the cell was bound.
            holder.rootView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The child's profile, class, organisation and district are stored under fixed
                    // preference keys; some values go under two keys, such as the org id under
                    // "temporgid" and "orgId" and the e-class id under "childclassid" and
                    // "childtempclassid".
                    savePreference("showlive",items.get(position).getShowLive());
                    SharedPrefs.putString(v.getContext(),"childAnalyticsCode",items.get(position).getStudentCode());
                    SharedPrefs.putString(v.getContext(),"tempuserid",items.get(position).getUserId());
                    SharedPrefs.putString(v.getContext(),"temporgid",items.get(position).getOrgId());
                    SharedPrefs.putString(v.getContext(),"orgId",items.get(position).getOrgId());
                    SharedPrefs.putString(v.getContext(),"childtempclassName",items.get(position).getClassName());
                    SharedPrefs.putString(v.getContext(),"schoolclassid",items.get(position).getClassId());
                    SharedPrefs.putString(v.getContext(),"childclassid",items.get(position).getEClassId());
                    SharedPrefs.putString(v.getContext(),"childtempclassid",items.get(position).getEClassId());
                    SharedPrefs.putString(v.getContext(),"childname",items.get(position).getStudentFirstName()+" "+items.get(position).getStudentLastName());
                    SharedPrefs.putString(v.getContext(),"childimage",items.get(position).getStudentImage());
                    SharedPrefs.putString(v.getContext(),"childclassname",items.get(position).getClassName());
                    SharedPrefs.putString(v.getContext(),"temporaryclassName",items.get(position).getClassName());
                    SharedPrefs.putString(v.getContext(),"childorg",items.get(position).getOrgName());
                    SharedPrefs.putString(v.getContext(),"temsectionid",items.get(position).getSectionId());
                    SharedPrefs.putString(v.getContext(),"tempchildid",items.get(position).getChildId());
                    SharedPrefs.putString(v.getContext(),"studentCode",items.get(position).getStudentCode());
                    SharedPrefs.putString(v.getContext(),"StudentclassCode",items.get(position).getClassCode());
                    SharedPrefs.putString(v.getContext(),"creationpermission",items.get(position).getCreationPermission());
                    SharedPrefs.putString(v.getContext(),"forumpermission",items.get(position).getForumPermission());
                    SharedPrefs.putString(v.getContext(),"childOrgDistrictName",items.get(position).getDistrict());
                    SharedPrefs.putString(v.getContext(),"childOrgDistrictId",items.get(position).getDistrictId());
                    // Each menu permission's name is lowercased and matched against six known
                    // menus; names that match none are skipped, and if a name appears twice the
                    // later entry's values are the ones kept.
                    for (int i = 0; i < items.get(position).getMenuPermissions().size(); i++)
                    {
                        switch (items.get(position).getMenuPermissions().get(i).getMenuName().toLowerCase())
                        {
                            case "mycreations":
                                // For each menu, the status goes under the base key and the
                                // header, message text and footer under that key plus "H", "B" and
                                // "F"; for example "MyCreations" fills creationPermission,
                                // creationPermissionH, creationPermissionB and
                                // creationPermissionF.
                                savePreference("creationPermission", items.get(position).getMenuPermissions().get(i).getStatus());
                                savePreference("creationPermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                                savePreference("creationPermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                                savePreference("creationPermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                                break;
                            case "myschool":
                                savePreference("myschoolpermission", items.get(position).getMenuPermissions().get(i).getStatus());
                                savePreference("myschoolpermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                                savePreference("myschoolpermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                                savePreference("myschoolpermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                                break;
                            case "practiceexams":
                                savePreference("practiceexampermission", items.get(position).getMenuPermissions().get(i).getStatus());
                                savePreference("practiceexampermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                                savePreference("practiceexampermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                                savePreference("practiceexampermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                                break;
                            case "quizzes":
                                savePreference("quizpermission", items.get(position).getMenuPermissions().get(i).getStatus());
                                savePreference("quizpermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                                savePreference("quizpermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                                savePreference("quizpermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                                break;
                            case "tutorials":
                                savePreference("tutorialpermission", items.get(position).getMenuPermissions().get(i).getStatus());
                                savePreference("tutorialpermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                                savePreference("tutorialpermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                                savePreference("tutorialpermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                                break;
                            case "homeworkhelp":
                                savePreference("homeworkhelppermission", items.get(position).getMenuPermissions().get(i).getStatus());
                                savePreference("homeworkhelppermissionH", items.get(position).getMenuPermissions().get(i).getHeader());
                                savePreference("homeworkhelppermissionB", items.get(position).getMenuPermissions().get(i).getMessageText());
                                savePreference("homeworkhelppermissionF", items.get(position).getMenuPermissions().get(i).getFooter());
                                break;
                        }
                    }

                    // Each of six option codes opens its screen as a new activity on top of this
                    // list, "back" returns a child to whoever opened ChildList, and any other code
                    // only saves the preferences.
                    switch (ChildList.option)
                    {
                        case "ATT":
                            v.getContext().startActivity(new Intent(v.getContext(), AttendanceActivity.class));
                            break;
                        case "ER":
                            v.getContext().startActivity(new Intent(v.getContext(), ExamRoutineActivity.class));
                            break;
                        case "HW":
                            v.getContext().startActivity(new Intent(v.getContext(), HomeworkActivity.class));
                            break;
                        case "MARK":
                            v.getContext().startActivity(new Intent(v.getContext(), MarksActivity.class));
                            break;
                        case "SC":
                            v.getContext().startActivity(new Intent(v.getContext(), CalanderActivity.class));
                            break;
                        case "MSG":
                            v.getContext().startActivity(new Intent(v.getContext(), MessengerActivity.class));
                            break;
                        case "back":
                            // a child with several active classes picks one first; otherwise the child goes straight back to the caller
                            int activecnt = 1;
                            // A missing or non-numeric active class count keeps the default of 1,
                            // so such a child goes straight back.
                            try {
                                activecnt = Integer.parseInt(items.get(position).getActiveClasses());
                            }catch (Exception e)
                            {

                            }

                            // For example, a count of "3" opens the class picker only when
                            // AppConfig.isNotTypeCodeT is true and the default app type is not
                            // "CT"; otherwise the child is returned directly.
                            if(activecnt > 1 && AppConfig.isNotTypeCodeT() && !AppConfig.getDefaultAppType().equals("CT"))
                            {
                                Intent intent = new Intent(activity6, ChildActiveClassActivity.class);

                                intent.putExtra("child", items.get(position).getStudentFirstName()+" "+items.get(position).getStudentLastName());
                                intent.putExtra("childid", items.get(position).getChildId());
                                intent.putExtra("class", items.get(position).getClassName());
                                intent.putExtra("image",items.get(position).getStudentImage());

                                // Started from the hosting activity with request 100 so that
                                // ChildList.onActivityResult closes the list once a class is
                                // picked.
                                activity6.startActivityForResult(intent, 100);
                            }
                            else
                                {
                                // The child's name, id, class and image are put on the activity's
                                // own launch intent, which becomes the RESULT_OK data sent back to
                                // the caller.
                                Intent intent = activity6.getIntent();
                                intent.putExtra("child", items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
                                intent.putExtra("childid", items.get(position).getChildId());
                                intent.putExtra("class", items.get(position).getClassName());
                                intent.putExtra("image", items.get(position).getStudentImage());
                                activity6.setResult(Activity.RESULT_OK, intent);
                                activity6.finish();
                            }
                            break;
                    }
                }
            });
        }
        else if(genericHolder instanceof ProgressViewHolder)
            ((ProgressViewHolder)genericHolder).progressBar.setIndeterminate(true);
    }

    /**
     * Writes through the activity given to the constructor, not through the view's context as the
     * direct SharedPrefs calls do.
     */
    public void savePreference(String key, String value)
    {
        SharedPrefs.putString(activity6,key,value);
    }
}
