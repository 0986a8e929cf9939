/*
 * Feeds an ExpandableListView from a list of group titles and a parallel list of child title
 * lists, where the child list at index i belongs to the group at index i. The count and getter
 * methods read those lists directly. getGroupView and getChildView inflate a one-TextView row
 * layout only when no recycled view is offered, and they keep the row's TextView in the view tag
 * for reuse. Every row is selectable, and ids are the plain positions.
 */
package app.adapter.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.jiajiale.R;

import java.util.List;

/**
 * ExpandableListView的适配器，数据源为一级列表和每个一级项对应的二级列表。
 */
public class ExpandableGroupAdapter extends BaseExpandableListAdapter {
    /**
     * 一级和二级的数据源、Context对象，Context对象就是上下文。
     */
    public List<String> groups;//一级数据源
    /**
     * Must hold one inner list per entry in groups, in the same order; an empty inner list gives a
     * group with no children.
     */
    public List<List<String>> children;//二级数据源
    public Context context;
    /**
     * 初始化一级和二级的数据源、Context对象。
     */
    public ExpandableGroupAdapter(Context context, List<String> groups, List<List<String>> children) {
        // The caller's lists are kept, not copied, so later edits to them change what the count
        // and getter methods return.
        this.context=context;
        this.groups=groups;
        this.children=children;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if children has fewer lists than groups has entries.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child index is used, so child 0 of group 1 and child 0 of group 2 both get id
        // 0.
        return childPosition;
    }
    /**
     * 设置一级ExpandableListView的视图。
     * public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)参数说明：
     * groupPosition：该ExpandableListView组对应的ID。isExpanded表示这个组是否被打开。
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // TextView is looked up once.
        if(convertView==null) {
            // Passing the parent with false takes its layout params without attaching, because the
            // list view adds the returned row itself.
            convertView= LayoutInflater.from(context).inflate(R.layout.from_one_layout, parent, false);//加载from_one_layout的样式。
            holder=new GroupViewHolder();
            holder.nameView=convertView.findViewById(R.id.one_name);//from_one_layout里的TextView实例。
            // The holder is stored in the tag so the else branch can read it back from a recycled
            // row instead of calling findViewById again.
            convertView.setTag(holder);
        }else {
            holder=(GroupViewHolder) convertView.getTag();
        }
        holder.nameView.setText(groups.get(groupPosition));
        return convertView;
    }
    /**
     * 设置二级ExpandableListView的视图。
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView==null) {
            convertView=LayoutInflater.from(context).inflate(R.layout.from_two_layout, parent,false);
            holder= new ChildViewHolder();
            holder.nameView=convertView.findViewById(R.id.two_name);
            convertView.setTag(holder);
        }else {
            holder=(ChildViewHolder) convertView.getTag();
        }
        // The same view holder pattern as getGroupView, using the two_name TextView from
        // from_two_layout.
        holder.nameView.setText(children.get(groupPosition).get(childPosition));
        return convertView;
    }
    /**
     * 一级和二级视图的ViewHolder。
     */
    static class GroupViewHolder {
        public TextView nameView;
    }
    static class ChildViewHolder {
        public TextView nameView;
    }
}
