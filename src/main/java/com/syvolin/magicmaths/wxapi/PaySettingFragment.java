/*
 * Renders a settings and account screen and routes its taps to login, membership purchase,
 * feedback, sharing, store, web-page and exit actions. onCreateView finds the views, registers
 * click handlers and calls init, which wires the MyNameDetailView rows. onResume then picks the
 * layout by ADSDK.mIsGDT and, when that flag is false, refreshes account data. Both a server
 * lookup and a local-only repaint end in freshView, which draws the account card from state held
 * by YYPaySDK. Server callbacks, the logout dialog and lifecycle calls can all trigger freshView,
 * so it guards on isAdded before touching views.
 */
package com.syvolin.magicmaths.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.magicmaths.AD.ADSDK;
import com.syvolin.magicmaths.AD.MyApp;
import com.syvolin.magicmaths.AD.OnBasicListener;
import com.syvolin.magicmaths.Activity.WebViewActivity;
import com.syvolin.magicmaths.R;
import com.syvolin.magicmaths.Util.ActivityUtil;
import com.syvolin.magicmaths.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * One onClick handles the plain views registered in onCreateView, while each MyNameDetailView row
 * gets its own item listener in init.
 */
public class PaySettingFragment extends Fragment implements View.OnClickListener {

    RoundedImageView mImgUserLogo;
    TextView mIdUserName;
    TextView mIdUserId;
    ImageView mIdUserIdCopy;
    LinearLayout mIdUserIdLayout;
    TextView mIdOfftime;
    LinearLayout mIdUserLayout;
    ImageView mIdVipHelp;
    ImageView mIdVipYes;
    ImageView mIdVipNo;
    LinearLayout mIdLoginLayout;
    RelativeLayout mIdVipLayout;
    MyNameDetailView mIdBtQuetion;
    MyNameDetailView mIdBtUpdate;
    MyNameDetailView mIdBtShare;
    MyNameDetailView mIdServer;
    View mIdServerLine;
    MyNameDetailView mIdPrivate;
    MyNameDetailView mIdAboutUs;
    MyNameDetailView mIdShareList;
    MyNameDetailView mIdShareSDK;
    MyNameDetailView mIdDelUser;
    MyNameDetailView mIdLoginOut;
    TextView mIdBtExit;
    LinearLayout mIdGdtLayout;
    /**
     * Shared by the service-agreement and privacy rows; each tap replaces it with a new Intent
     * before starting the page.
     */
    private Intent mIntent;

    public PaySettingFragment() {
    }

    /**
     * mContext is assigned here and again in onAttach, so it is also set after the no-argument
     * constructor. Every Glide, dialog and navigation call below depends on it.
     */
    public PaySettingFragment(Context context) {
        mContext = context;
    }

    /**
     * Set only in onAttach, so it is null for a fragment that has not been attached yet.
     */
    private Activity mActivity;

    /**
     * Keeps the host Activity for getMyActivity, which returns null until the fragment is
     * attached, and as mContext.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * Returns whatever onAttach stored, or null before attachment.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Used for Glide, dialogs and navigation; other calls use MyApp.getContext() instead, so the
     * two contexts are mixed on purpose per call.
     */
    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the layout root gets no layout params from the
        // container, and the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.http_setting_fragment, null);

        mIdGdtLayout = view.findViewById(R.id.id_gdt_layout);
        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdUserName = view.findViewById(R.id.id_user_name);
        mIdUserId = view.findViewById(R.id.id_user_id);
        mIdUserIdCopy = view.findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = view.findViewById(R.id.id_user_id_layout);
        mIdOfftime = view.findViewById(R.id.id_offtime);
        mIdUserLayout = view.findViewById(R.id.id_user_layout);
        mIdVipHelp = view.findViewById(R.id.id_vip_help);
        mIdVipYes = view.findViewById(R.id.id_vip_yes);
        mIdVipNo = view.findViewById(R.id.id_vip_no);
        mIdLoginLayout = view.findViewById(R.id.id_login_layout);
        mIdVipLayout = view.findViewById(R.id.id_vip_layout);
        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdBtShare = view.findViewById(R.id.id_bt_share);
        mIdServer = view.findViewById(R.id.id_server);
        mIdServerLine = view.findViewById(R.id.id_server_line);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdAboutUs = view.findViewById(R.id.id_about_us);
        mIdShareList = view.findViewById(R.id.id_share_list);
        mIdShareSDK = view.findViewById(R.id.id_share_sdk);
        mIdDelUser = view.findViewById(R.id.id_del_user);
        mIdLoginOut = view.findViewById(R.id.id_login_out);
        mIdBtExit = view.findViewById(R.id.id_bt_exit);


        // Only seven views go through onClick; the rows set up in init are not registered here.
        mIdShareList.setOnClickListener(this);
        mIdShareSDK.setOnClickListener(this);
        mIdUserIdCopy.setOnClickListener(this);
        mIdVipHelp.setOnClickListener(this);
        mIdLoginLayout.setOnClickListener(this);
        mIdVipLayout.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // Must run after the findViewById calls above, since init dereferences those fields, and
        // after onAttach, because getVersion needs mContext.
        init();


        // This sets the help icon's first state, but freshView can change it again on the next
        // onResume.
        if (ADSDK.mIsGDT) {
            mIdVipHelp.setVisibility(View.GONE);
        } else {
            mIdVipHelp.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so the account card stays current after login or
        // purchase screens close. In the mIsGDT branch the account rows are hidden and freshView
        // is not called here.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);


            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);


            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }

    }


    /**
     * Chooses between a server refresh and a local-only repaint. A server call is made only when a
     * network is available and a session ID is stored.
     */
    private void getUserData() {

        Log.d("PhotoFragment", "getUserData001");
        // An empty or null session ID counts as logged out, so no request is sent and the card
        // shows the login prompt.
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {

            findUserBean();
        } else {

            Log.d("PhotoFragment", "getUserData002");

            freshView();
        }
    }

    /**
     * Repaints once from cached state before the request so the screen shows something while it
     * runs, then repaints again when the result arrives, whatever its flag.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean flag, String message) {
                Log.d("PhotoFragment", "getUserData003");

                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean offLine) {
                // When offLine is false nothing more happens here, because the first callback
                // already repaints.
                if (offLine) {

                    freshView();
                    YYPaySDK.getInstance().showSureDialog(mContext, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isOk) {
                            // Confirming opens the login screen; cancelling exits the whole app
                            // through MyApp.
                            if (isOk) {
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // Needed because the login activity is started from the
                                // application context, which has no task of its own.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Repaints the account card from locally stored session state. It returns early when the
     * fragment is not added, because server callbacks can arrive after the view has left the
     * screen. Any exception is printed and swallowed, so a failure partway leaves the earlier
     * widget states in place.
     */
    private void freshView() {

        Log.d("PhotoFragment", "getUserData001:freshView");
        // Also protects the logout and network callbacks, which may fire after the fragment has
        // been detached.
        if(!isAdded()){
            return;
        }
        try {
            // The stored session ID is the only test for "logged in"; the server result is not
            // read here, only the state it left behind.
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {

                mIdVipHelp.setVisibility(View.GONE);
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                // The shown ID comes from PhoneUtil.getIMEI, the same value the copy button and
                // the feedback mail use.
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                Log.d("PhotoFragment", "YYPaySDK.getLoginByWx(MyApp.getContext()):" + YYPaySDK.getLoginByWx(MyApp.getContext()));
                // When getLoginByWx is true, the name and avatar come from the stored nickname and
                // image; otherwise the card shows device brand and model with the app icon.
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(mContext)
                            .load(YYPaySDK.getWxImg(MyApp.getContext()))
                            .into(mImgUserLogo);
                } else {

                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    String brand = PhoneUtil.getBrand();
                    String model = PhoneUtil.getModel();
                    // Brand and model are joined with a carriage return, not a space.
                    mIdUserName.setText(brand + "\r" + model);
                    Glide.with(mContext)
                            .load(R.drawable.icon)
                            .into(mImgUserLogo);
                }


                // The visibility is set to VISIBLE and then overwritten by the flag, so the expiry
                // label ends up hidden whenever ADSDK.mIsGDT is true, though its text is still
                // set.
                if (YYPaySDK.getVip(MyApp.getContext())) {

                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // Any stored value whose first two characters are "21" is replaced by the
                    // permanent-member label; every other value is printed after the prefix as
                    // stored. If getOffTime returned null, startsWith would throw into the catch
                    // below and leave the VIP icons unchanged.
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：" + "永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }

                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipNo.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.GONE);

                } else {

                    // Non-members see the plain-user label, the "no VIP" badge and the purchase
                    // row that leads to PayVIPActivity.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");

                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipNo.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.VISIBLE);

                }
            } else {
                // Logged-out state resets every account widget, including the logout and delete
                // rows that onResume made visible.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdVipHelp.setVisibility(View.VISIBLE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(mContext)
                        .load(R.drawable.http_login_bg)
                        .into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipNo.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);

                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The version text is read once here, so it reflects the installed build for the life of this
     * view. Each row listener implements onChecked as a no-op because these rows are used only as
     * tappable items.
     */
    private void init() {

        mIdBtUpdate.setDetail("当前版本" + getVersion());

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The delete-account flow is handed to its own activity; this fragment repaints on
                // the next onResume.
                ActivityUtil.skipActivity(mContext, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

                ActivityUtil.skipActivity(mContext, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The dialog's second button is the confirming one; the callback acts only when
                // result is true.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            YYPaySDK.getInstance().loginOut();
                            // Repaints from whatever session state loginOut leaves, so the card
                            // switches without waiting for onResume.
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });


        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // The page address is ADSDK.HOST plus a fixed path, so both legal pages follow
                // whatever host the ad SDK is configured with.
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Uses this app's own package name, so the store opens on this app's listing.
                openByMarket(mContext, mContext.getPackageName());
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });


    }

    /**
     * Opens the store listing through the market: scheme. If no installed app handles that scheme,
     * startActivity throws and the catch swallows it, so the tap has no visible effect.
     */
    public void openByMarket(Context context, String name) {
        try {
            Uri uri = Uri.parse("market://details?id=" + name);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the call work even when the given context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给我们发消息
     */
    private void sendMail() {
        try {

            // SENDTO with a mailto: URI restricts the chooser to email apps rather than every app
            // that accepts text.
            Intent email = new Intent(Intent.ACTION_SENDTO);// 发送消息的操作

            // The body starts with brand, model, Android version and the device ID, then ends with
            // the question prompt string for the user to write under.
            String brand = "" + getString(R.string.pbb) + PhoneUtil.getBrand();
            String model = "\n" + getString(R.string.pdn) + PhoneUtil.getModel();
            String system = "\n【手机版本】: " + "Android" + PhoneUtil.getSystemVersion();
            String imei = "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext());
            String content = "\n" + getString(R.string.qsn);
            // 加入手机信息便于查询错误
            String text = brand + model + system + imei + content;

            email.setData(Uri.parse("mailto:feedback@mail.example"));  // 指定协议，加上接受方地址，地址字符串前有“mailto:”
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());  // 信息主题
            email.putExtra(Intent.EXTRA_TEXT, text);

            // With no email app installed, startActivity throws, and the catch shows a warning
            // toast instead of crashing.
            startActivity(email);
        } catch (Exception e) {
            ToastUtil.warning("当前手机不支持发送邮件！");
            e.printStackTrace();
        }
    }

    /**
     * Shares a store-page link for this package as plain text; createChooser makes the system ask
     * for a target every time.
     */
    private void ShareApk() {

        String url = "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * 获得版本号
     */
    private String getVersion() {
        // Returns versionName, or an empty string if the lookup fails, in which case the update
        // row shows only the prefix text.
        try {
            String pkName = mContext.getPackageName();
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(pkName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether that network is available, not whether it can reach the server.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 复制信息
     */
    public void setCopyText(Context context, String text) {
        // The clip label "Label" is fixed; any failure is printed and ignored, so the caller gets
        // no signal.
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only calls super; the view fields keep their references after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_share_list:
                YYSDK.getInstance().jumpShareList(mContext);
                break;
            case R.id.id_share_sdk:
                YYSDK.getInstance().jumpShareSDK(mContext);
                break;
            case R.id.id_user_id_copy:
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                // The success toast appears even if setCopyText failed, since that method swallows
                // its exceptions.
                ToastUtil.success("ID复制成功！");
                break;
            case R.id.id_vip_help:


                // A new bottom dialog is built on every tap. Its extra help section follows
                // ADSDK.mIsGDT, and both of its buttons just dismiss it.
                Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.http_dialog_buttom_vip_help);

                LinearLayout idHideVipHelp = dialog.findViewById(R.id.id_hide_vip_help);
                if (ADSDK.mIsGDT) {
                    idHideVipHelp.setVisibility(View.GONE);
                } else {
                    idHideVipHelp.setVisibility(View.VISIBLE);
                }
                MyButtomView idMyButtomview = dialog.findViewById(R.id.id_my_buttomview);

                idMyButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View view) {

                        dialog.dismiss();
                    }
                });
                break;
            case R.id.id_login_layout:
                // The result of checkLogin is not used here; whatever it does for a logged-out
                // user is the whole action.
                YYPaySDK.getInstance().checkLogin(mContext);
                break;
            case R.id.id_vip_layout:
                // A true result returns at once, and PayVIPActivity opens only when checkLogin
                // returns false.
                if (YYPaySDK.getInstance().checkLogin(mContext)) {
                    return;
                }
                ActivityUtil.skipActivity(mContext, PayVIPActivity.class);
                break;

            case R.id.id_bt_exit:
                // Exits through MyApp, the same call the expired-session dialog uses when it is
                // cancelled.
                MyApp.getInstance().exit();
                break;
        }
    }
}
