/*
 * Shows a promoter's earnings dashboard and the actions that go with it. Every onResume sends
 * three requests through IClientUtil, and their callbacks fill the agent-level label, the group
 * income and the remaining figures, so the numbers refresh whenever the screen returns to the
 * front. Clicks on the listed views go through onClickView, which opens other screens, switches
 * between three data panels with dataViewControl, copies a promotion link to the clipboard, or
 * fetches a QR-code address and hands it to downloadQrcode. downloadQrcode saves the image on a
 * background thread, adds it to the gallery and reports the outcome in a dialog.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AgentBean;
import com.dorrivex.weidasheng.bean.PromoteMoneyBean;
import com.dorrivex.weidasheng.bean.PromoteMoneyBusinessDataBean;
import com.dorrivex.weidasheng.bean.PromoteMoneyMonthdataBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;
import com.dorrivex.weidasheng.util.view.ProgressUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class PromoteMoneyActivity extends BaseActivity {

    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.access_money)
    TextView accessMoney;
    @BindView(R.id.group_income)
    TextView groupIncome;
    @BindView(R.id.person_monthamt)
    TextView personMonthamt;
    @BindView(R.id.money_hide_btn)
    ImageView moneyHideBtn;
    @BindView(R.id.rule_btn)
    TextView ruleBtn;

    @BindView(R.id.incomeratio)
    TextView incomeratio;
    @BindView(R.id.active_count)
    TextView activeCount;
    @BindView(R.id.pay_user)
    TextView payUser;
    @BindView(R.id.select_line_one)
    View selectLineOne;
    @BindView(R.id.select_line_two)
    View selectLineTwo;
    @BindView(R.id.select_line_three)
    View selectLineThree;
    @BindView(R.id.text_title_one)
    TextView textTitleOne;
    @BindView(R.id.text_title_two)
    TextView textTitleTwo;
    @BindView(R.id.text_title_three)
    TextView textTitleThree;
    @BindView(R.id.panel_one_content)
    View panelOneContent;
    @BindView(R.id.panel_two_content)
    View panelTwoContent;
    @BindView(R.id.panel_three_content)
    View panelThreeContent;


    private int userType=0;
    /**
     * Index of the panel tab currently shown, from 1 to 3. It starts at 1 and is set by the panel
     * clicks before dataViewControl redraws.
     */
    private int dataShowType=1;



    @BindView(R.id.team_amt)
    TextView teamAmt;
    @BindView(R.id.person_dayamt)
    TextView personDayamt;
    @BindView(R.id.team_invitecount)
    TextView teamInvitecount;
    @BindView(R.id.person_invitecount)
    TextView personInvitecount;
    @BindView(R.id.team_monthachive)
    TextView teamMonthachive;
    @BindView(R.id.person_monthachive)
    TextView personMonthachive;
    @BindView(R.id.sub_usercount)
    TextView subUsercount;
    @BindView(R.id.agentcount)
    TextView agentcount;
    @BindView(R.id.team_hisincome)
    TextView teamHisincome;
    @BindView(R.id.person_hisincome)
    TextView personHisincome;

    @BindView(R.id.incomeratio_tip)
    TextView incomeratioTip;
    @BindView(R.id.textView_invitecode)
    TextView inviteCode;


    /**
     * Starts as an empty bean and is replaced by the parsed index response, which may be null; the
     * null check in that callback guards every view update.
     */
    private PromoteMoneyBean promoteMoneyBean=new PromoteMoneyBean();
    private PromoteMoneyMonthdataBean promoteMoneyMonthdataBean=new PromoteMoneyMonthdataBean();
    private PromoteMoneyBusinessDataBean promoteMoneyBusinessDataBean=new PromoteMoneyBusinessDataBean();



    @Override
    protected int inflateView() {
        return R.layout.activity_promote_money;
    }

    @Override
    protected void onInitView() {
        myAppBarTwo.setAppBarTrans();
        // Placeholder that stays until the index response arrives and overwrites it.
        accessMoney.setText("0");
        moneyHideBtn.setImageResource(R.drawable.icon_visual);
        // Tints the status bar with the video_line_yellow colour resource.
        StatusBarCompat.compat(this,getResources().getColor(R.color.video_line_yellow));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the level and the figures are fetched
        // again after coming back from the upgrade, cash or order screens.
        new IClientUtil(baseActivity).getUserAgentLevel(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                AgentBean agentBean =IParserUtil.parseObject(object.toString(), AgentBean.class);
                if(agentBean!=null){
                    // The newline puts the agent level name above the fixed upgrade-rules label on
                    // the button. A null parse result leaves the previous text in place.
                    ruleBtn.setText(agentBean.name+"\n升级规则");
                }
            }
        });
        new IClientUtil(baseActivity).getAccessMoney(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                try {
                    // The amount is parsed as a float and cut toward zero, so "12.75" shows 12 and
                    // "-0.5" shows 0. A missing key, a non-numeric value or any other exception
                    // clears the field instead.
                    groupIncome.setText((int)Float.parseFloat(IParserUtil.getObj("amount",object).toString())+"");
                }catch (Exception e){
                    groupIncome.setText("");
                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
        // The stored user id is parsed to an int before it is sent with the request.
        new IClientUtil(baseActivity).index(Integer.parseInt(MyApp.mSP.getUserBean().user_id), new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                promoteMoneyBean =IParserUtil.parseObject(object.toString(), PromoteMoneyBean.class);
                if(promoteMoneyBean!=null){
                    try {
                        // Both amounts are truncated the same way as the group income. They share
                        // one try, so if person_monthamt fails to parse, an access_money that
                        // already parsed is also reset to 0.
                        accessMoney.setText((int)Float.parseFloat(promoteMoneyBean.access_money)+"");
                        personMonthamt.setText((int)Float.parseFloat(promoteMoneyBean.person_monthamt)+"");
                    }catch (Exception e){
                        accessMoney.setText("0");
                        personMonthamt.setText("0");
                    }
                    MyApp.loadByUrlHasImg(promoteMoneyBean.headimg,headimg,R.drawable.logo_holder);
                    // The ratio arrives as a bare number and gets a percent sign appended, so 15
                    // shows as 15%.
                    incomeratio.setText(promoteMoneyBean.incomeratio+"%");
                    activeCount.setText(promoteMoneyBean.active_count);
                    payUser.setText(promoteMoneyBean.pay_user);
                    // The remaining fields are shown exactly as sent. team_dayachive feeds the
                    // view bound as team_amt, and recomment_tip feeds the ratio tip.
                    teamAmt.setText(promoteMoneyBean.team_dayachive);
                    personDayamt.setText(promoteMoneyBean.person_dayamt);
                    teamInvitecount.setText(promoteMoneyBean.team_invitecount);
                    personInvitecount.setText(promoteMoneyBean.person_invitecount);
                    teamMonthachive.setText(promoteMoneyBean.team_monthachive);
                    personMonthachive.setText(promoteMoneyBean.person_monthachive);
                    subUsercount.setText(promoteMoneyBean.sub_usercount);
                    agentcount.setText(promoteMoneyBean.agentcount);
                    teamHisincome.setText(promoteMoneyBean.team_hisincome);
                    personHisincome.setText(promoteMoneyBean.person_hisincome);
                    incomeratioTip.setText(promoteMoneyBean.recomment_tip);
                    inviteCode.setText(promoteMoneyBean.invite);
                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });

    }

    /**
     * Butter Knife sends clicks from the listed view ids here. The switch below matches them
     * against R.id constants, and an id with no case does nothing beyond the base handler.
     */
    @OnClick({2131689948, 2131689942, 2131689721, 2131689779, 2131689952, 2131689953, 2131690298, 2131690302, 2131690306, 2131689945, 2131689946})
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()){
            case R.id.proxy_upgrade:
                myActivityUtil.toActivity(SubordinatesListActivity.class);
                break;
            case R.id.take_out_income:
                myActivityUtil.toActivity(CashSettingActivity.class);
                break;
            case R.id.proxy_up_btn:
                myActivityUtil.toActivity(ProxyUpgradeActivity.class);
                break;
            case R.id.person_monthamt:
                myActivityUtil.toActivity(MyOrderActivity.class);
                break;
            // The amount figure and its text label both open the order list.
            case R.id.person_monthamt_text:
                myActivityUtil.toActivity(MyOrderActivity.class);
                break;
            case R.id.generate_qrcode:
                //下载二维码
                new IClientUtil(baseActivity)
                        .downloadImg(new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);

                                // The response is read as a fastjson JSONObject, and only its url
                                // string is used.
                                String url =((JSONObject) object).getString("url");
                                downloadQrcode(url);
                            }

                        });
                break;
            case R.id.forwarding_friends_wechat:
                //获取链接
                new IClientUtil(baseActivity).downloadUrl(new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        String url =((JSONObject) object).getString("url");
                        //写入粘贴板
                        //复制
                        ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        // The link is trimmed of surrounding whitespace before it goes on the
                        // clipboard, where it replaces the current clip.
                        cmb.setText(url.trim());

                        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                        builder.setTitle("操作成功").setMessage("推广专用链接已经复制到剪贴板");
                        // The button has an empty listener, because pressing an AlertDialog button
                        // already closes the dialog.
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                    }
                });
                break;
            case R.id.panel_one:
                // Each panel tab stores its index and then redraws, so the three panels behave as
                // a single-choice group.
                dataShowType=1;
                dataViewControl(dataShowType);
                break;
            case R.id.panel_two:
                dataShowType=2;
                dataViewControl(dataShowType);
                break;
            case R.id.panel_three:
                dataShowType=3;
                dataViewControl(dataShowType);
                break;
        }
    }

    /**
     * Shows the content and underline of the chosen panel and hides the other two with GONE, so
     * they take no space. It colours the chosen title yellow and the others mid black. A type
     * outside 1 to 3 hides every panel and greys every title.
     */
    private void dataViewControl(int type){
        panelOneContent.setVisibility(type==1?View.VISIBLE:View.GONE);
        panelTwoContent.setVisibility(type==2?View.VISIBLE:View.GONE);
        panelThreeContent.setVisibility(type==3?View.VISIBLE:View.GONE);
        selectLineOne.setVisibility(type==1?View.VISIBLE:View.GONE);
        selectLineTwo.setVisibility(type==2?View.VISIBLE:View.GONE);
        selectLineThree.setVisibility(type==3?View.VISIBLE:View.GONE);

        textTitleOne.setTextColor(type==1?getResources().getColor(R.color.title_yellow):getResources().getColor(R.color.text_black_middle));
        textTitleTwo.setTextColor(type==2?getResources().getColor(R.color.title_yellow):getResources().getColor(R.color.text_black_middle));
        textTitleThree.setTextColor(type==3?getResources().getColor(R.color.title_yellow):getResources().getColor(R.color.text_black_middle));

    }

    /**
     * The progress dialog is shown in onPreExecute and dismissed in onPostExecute, both on the
     * main thread, while the network and file work runs in doInBackground.
     */
    public void downloadQrcode(String url){
        ProgressUtil progressUtil= new ProgressUtil(baseActivity);
        new AsyncTask<Void,Void,Void>(){

            // These task fields carry the target file and the saved flag from doInBackground to
            // onPostExecute; saved starts as false.
            File appDir;
            File file;
            String fileName;
            boolean saved;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if(progressUtil!=null){
                    progressUtil.show("正在下载...");
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                try
                {
                    /**
                     * 获取网络文件对象
                     * 获取输入流
                     * 创建文件
                     */
                    URL aURL = new URL(url);
                    URLConnection conn = aURL.openConnection();
                    // Allows a cached copy of the response to be used if the platform holds one.
                    conn.setUseCaches(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // The nested try blocks close the output stream and then the input stream,
                    // even when reading, writing or creating the file throws.
                    try {

                    // 外部文件路径
                    appDir = new File(MyConstant.WDS_ROOT);
                    String str="微大圣推广二维码";
                    fileName=str+".png";
                    if (!appDir.exists()) {
                        // mkdir creates only the last directory level. If it fails, opening the
                        // output stream throws, and the download is reported as failed.
                        appDir.mkdir();
                    }
                    // The file name is fixed, so each download overwrites the previous image
                    // rather than adding a new file.
                    file = new File(appDir,fileName);
                    OutputStream os = new FileOutputStream(file);
                    try {
                    byte[] buffer =new byte[1024];
                    int bytesRead;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream,
                    // and writes only the bytes actually read.
                    while((bytesRead = is.read(buffer) ) != -1)
                    {
                        os.write(buffer, 0, bytesRead);
                    }

                    os.flush();
                    } finally {
                        os.close();
                    }
                    } finally {
                        is.close();
                    }
                    // Set only after both streams have closed without an IOException.
                    saved = true;
                }catch (IOException e)
                {
                    e.printStackTrace();
                    // Returning here skips the gallery insert and the scan broadcast and leaves
                    // saved false, so the failure dialog appears.
                    return null;
                }

                try {
                    // Adds a copy of the file to the system image store under the file name. A
                    // failure here is only logged and does not change saved.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir + File.separator + fileName)));

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if(progressUtil!=null){
                    progressUtil.dismiss();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                // saved chooses the success or the failure title and message together.
                builder.setTitle(saved?"操作成功":"操作失败").setMessage(saved?"推广专用二维码已经保存到相册，请在系统相册查看":"推广专用二维码下载失败，请稍后重试");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
            }
        }.execute();

    }


}
