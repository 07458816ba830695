/*
 * Shows the user's friends in a list built in code, reading them from SealUserInfoManager's local
 * store. Each resume first shows what is stored, then posts the user id to the friend-list
 * endpoint. On code 200 it empties the store, stores the returned friends and shows the store
 * again. Tapping a row passes that Friend to UserDetailActivity, and a deletion made there shows
 * up when this fragment next resumes.
 */
package com.dalmerex.example.liaodongxueyuan.rongyun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.dalmerex.example.liaodongxueyuan.rongyun.conmmons.SealUserInfoManager;
import com.dalmerex.example.liaodongxueyuan.rongyun.db.Friend;
import com.dalmerex.example.liaodongxueyuan.utils.CatcheUtils;
import com.dalmerex.example.liaodongxueyuan.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The friends tab: the stored friends at once, then the server's list, which replaces the store
 * each time the tab resumes; a friend opens UserDetailActivity.
 */
public class FriendListFragment extends Fragment {
    /**
     * show() swaps in a fresh list and never changes this one in place; the adapter reads this
     * field on each call, so it follows the swap.
     */
    private List<Friend> friends = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return friends.size();
            }

            @Override
            public Object getItem(int position) {
                return friends.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are plain positions, so they change when the list is reloaded.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Friend friend = friends.get(position);
                // The remark name wins; an empty or null one falls back to the plain name.
                String name = TextUtils.isEmpty(friend.getDisplayName()) ? friend.getName() : friend.getDisplayName();
                return TeacherBooksFragment.contactRow(convertView, parent, name, friend.getPortraitUri());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), UserDetailActivity.class);
                // The Friend object itself travels in the intent; UserDetailActivity reads it back
                // with getSerializableExtra.
                intent.putExtra("friend", friends.get(position));
                startActivity(intent);
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored friends at once, so the list isn't blank while the request runs. This
        // also runs when the fragment resumes while hidden behind the directory tab.
        show();
        OkHttpUtils.post().url(AppNetConfig.FINDFRIENDLIST)
                .addParams("userId", CatcheUtils.getString(getContext(), "userid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(getContext(), "服务器维护中");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        if (json.getIntValue("code") == 200) {
                            // Delete, then add: friends missing from the server's answer vanish
                            // from the store. On any non-200 code or on error, the store is left
                            // as it was.
                            SealUserInfoManager.getInstance().deleteFriends();
                            SealUserInfoManager.getInstance().addFriends(JSON.parseArray(json.getString("data"), Friend.class));
                            show();
                        } else {
                            ToastUtils.showToast(getContext(), json.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Needs onCreateView to have run first, because it uses adapter.
     */
    private void show() {
        friends = SealUserInfoManager.getInstance().getFriends();
        adapter.notifyDataSetChanged();
    }
}
