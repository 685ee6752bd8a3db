/*
 * Wraps the JPush SDK for push setup, alias and tag binding, and cleanup, using the application
 * context captured at construction. Set calls compare against the alias or tag saved in shared
 * preferences and skip empty or unchanged values. Delete calls clear the saved value, so a later
 * set of the same value is no longer skipped. Alias calls all pass 10010, and tag calls all pass
 * 10011.
 */
package com.lanlara.bravelio.basesdk.jg;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lanlara.bravelio.basesdk.BaseAPP;
import com.lanlara.bravelio.basesdk.utils.SPUtil;

import java.util.HashSet;
import java.util.Set;

public class JPushManager {

    private Context mContext;

    public JPushManager() {

        // Captured once, so a manager built before BaseAPP.mContext is set keeps a null context.
        mContext = BaseAPP.mContext;

    }

    /**
     * 初始化配置
     */
    public void initJPush() {
        //开启debug模式, release版本请关闭
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
    }


    public void setAliasAndTag(String alias, String tag) {
        setAliasForJG(alias);
        setTagForJg(tag);
    }

    /**
     * JG Alias
     * 设置别名，与已保存的别名相同时不再设置
     *
     * @param alias setJiGuangUser
     */
    public void setAliasForJG(String alias) {
        String forAlias = SPUtil.getString(JGKeyForSP.JG_Alias);
        // For example, a saved alias "a" makes setAliasForJG("a") return without calling JPush;
        // this method does not itself save the new alias.
        if (TextUtils.isEmpty(alias) || TextUtils.equals(alias, forAlias)) {
            return;
        }
        JPushInterface.setAlias(mContext, 10010, alias);
    }

    /**
     * JG Tag
     * 设置标签分组，与已保存的标签相同时不再设置
     *
     * @param tag
     */
    public void setTagForJg(String tag) {
        String forTag = SPUtil.getString(JGKeyForSP.JG_Tags);
        if (TextUtils.isEmpty(tag) || TextUtils.equals(tag, forTag)) {
            return;
        }
        //tag
        Set<String> tags = new HashSet<String>();
        tags.add(tag);
        JPushInterface.setTags(mContext, 10011, tags);
    }


    /**
     * 删除标签和别名
     */
    public void deleteAliasAndTags() {
        deleteAlias();
        //清除所有标签
        JPushInterface.cleanTags(mContext, 10011);
        SPUtil.putString(JGKeyForSP.JG_Tags, "");
    }

    /**
     * 删除别名
     */
    public void deleteAlias() {
        JPushInterface.deleteAlias(mContext, 10010);
        SPUtil.putString(JGKeyForSP.JG_Alias, "");
    }

    /**
     * 删除标签
     *
     * @param tag 要删除的标签
     */
    public void deleteTags(String tag) {
        Set<String> tags = new HashSet<String>();
        tags.add(tag);
        JPushInterface.deleteTags(mContext, 10011, tags);
        // Clears the whole saved tag value, even though only one tag is removed.
        SPUtil.putString(JGKeyForSP.JG_Tags, "");
    }

    public void stopJG() {
        JPushInterface.stopPush(mContext);
    }

}
