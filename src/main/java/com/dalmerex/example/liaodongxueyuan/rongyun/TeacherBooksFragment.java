/*
 * Shows departments as the groups of an ExpandableListView and loads each department's people only
 * when its group is first expanded. getDepts fills depts when the view is created. getPeople
 * stores its answer in people under the department id, and BooksAdapter reads both maps, giving an
 * unloaded department zero children. Every request goes through Reply, which hands on the data
 * array of a code-200 answer and shows a toast otherwise. contactRow draws a person row and is
 * shared with FriendListFragment.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalmerex.example.liaodongxueyuan.R;
import com.dalmerex.example.liaodongxueyuan.controller.activity.PersonnelDetailsActivity;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The staff directory tab: the departments, each expanding into its people; a person opens
 * PersonnelDetailsActivity.
 */
public class TeacherBooksFragment extends Fragment {
    /**
     * Starts empty, so the adapter reports zero groups until the department list arrives; it is
     * replaced whole, not merged.
     */
    private JSONArray depts = new JSONArray();
    /** The people of each department loaded so far, by department id. */
    private final Map<String, JSONArray> people = new HashMap<>();
    private BaseExpandableListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView listView = new ExpandableListView(getContext());
        adapter = new BooksAdapter();
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Groups map to depts by position, so the id read here belongs to the expanded
                // row.
                String deptId = depts.getJSONObject(groupPosition).getString("id");
                // Only a stored answer counts as loaded. Until the reply arrives, collapsing and
                // expanding again sends another request, and a failed request leaves the key
                // absent, so the next expansion retries.
                if (!people.containsKey(deptId)) {
                    getPeople(deptId);
                }
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child is the same JSONObject the row was drawn from, read through
                // children().
                JSONObject person = (JSONObject) adapter.getChild(groupPosition, childPosition);
                Intent intent = new Intent(getContext(), PersonnelDetailsActivity.class);
                // A field missing from the person object arrives as a null extra.
                intent.putExtra("username", person.getString("name"));
                intent.putExtra("userphone", person.getString("mobile"));
                intent.putExtra("userid", person.getString("id"));
                intent.putExtra("photo", person.getString("img"));
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
        // Runs with every view creation, so a recreated view reloads the departments.
        getDepts();
        return listView;
    }

    private void getDepts() {
        OkHttpUtils.post().url(AppNetConfig.FINDBOOKS).build().execute(new Reply() {
            @Override
            void onData(JSONArray data) {
                // The whole array is swapped in and the adapter told, so the groups redraw with
                // the new count.
                depts = data;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getPeople(final String deptId) {
        OkHttpUtils.post().url(AppNetConfig.FINDDEPTBOOKS).addParams("deptId", deptId).build().execute(new Reply() {
            @Override
            void onData(JSONArray data) {
                // deptId is the value captured when the request was sent, so answers that arrive
                // out of order still land under the right department.
                people.put(deptId, data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Fills (inflating when needed) an item_contact row with the name and portrait. */
    static View contactRow(View convertView, ViewGroup parent, String name, String img) {
        // Reuses convertView when the list recycles a row; only a fresh row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(name);
        // The same default portrait serves as placeholder and as error image, so a null or failing
        // img still shows a picture.
        Glide.with(parent.getContext()).load(img)
                .apply(new RequestOptions().placeholder(R.drawable.myself_img_tx).error(R.drawable.myself_img_tx))
                .into((ImageView) convertView.findViewById(R.id.iv_contact_img));
        return convertView;
    }

    /** Hands the data array of a code-200 answer on; anything else shows the server message. */
    private abstract class Reply extends StringCallback {
        /**
         * Called only for code 200, with the answer's data array.
         */
        abstract void onData(JSONArray data);

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showToast(getContext(), "服务器维护中");
        }

        @Override
        public void onResponse(String response, int id) {
            // The body is parsed as a JSON object and code is read as an int, so a missing code
            // reads as 0 and takes the message branch.
            JSONObject json = JSON.parseObject(response);
            if (json.getIntValue("code") == 200) {
                onData(json.getJSONArray("data"));
            } else {
                ToastUtils.showToast(getContext(), json.getString("msg"));
            }
        }
    }

    private class BooksAdapter extends BaseExpandableListAdapter {
        /**
         * An unloaded department yields a new empty array, so its group reports zero children
         * instead of failing.
         */
        private JSONArray children(int groupPosition) {
            JSONArray list = people.get(depts.getJSONObject(groupPosition).getString("id"));
            return list == null ? new JSONArray() : list;
        }

        @Override
        public int getGroupCount() {
            return depts.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return depts.getJSONObject(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children(groupPosition).getJSONObject(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, and hasStableIds says they are not stable.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_group, parent, false);
            }
            JSONObject dept = depts.getJSONObject(groupPosition);
            ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(dept.getString("name"));
            ((TextView) convertView.findViewById(R.id.tv_group_count)).setText(dept.getString("count"));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            JSONObject person = children(groupPosition).getJSONObject(childPosition);
            return contactRow(convertView, parent, person.getString("name"), person.getString("img"));
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
