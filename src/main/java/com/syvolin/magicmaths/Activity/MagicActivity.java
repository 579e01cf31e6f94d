package com.syvolin.magicmaths.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.magicmaths.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The binary card trick: card k shows the items whose number has bit k set, and the yes-cards'
 * bits add up to the number of the item the user thinks of. The "type" extra picks 猜年龄 or 猜姓氏.
 */
public class MagicActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String NAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗郑梁谢宋唐许韩冯邓曹彭曾肖田董袁"
            + "潘于蒋蔡余杜叶程苏魏吕丁任沈姚卢姜崔钟谭陆汪范金石廖贾";

    private TitleBarView mIdTitleBar;
    private LinearLayout mIdPartCard;
    private LinearLayout mIdPartResult;
    private TextView mIdCard;
    private TextView mIdItems;
    private TextView mIdResult;

    /**
     * Set by initData: the game's title, its items (item n is Items[n-1]), the text between the
     * items on a card and the title passed to ExplainActivity.
     */
    protected String Title;
    protected String[] Items;
    protected String Split = "  ";
    protected String Explain = "猜姓氏年龄";

    /**
     * Number of cards, enough bits for the last item's number.
     */
    private int Cards;
    private int Card;
    private int Sum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic);
        initView();
        initData();
        mIdTitleBar.setTitle(Title);
        Cards = 0;
        while ((1 << Cards) <= Items.length) {
            Cards++;
        }
        restart();
    }

    /**
     * 猜姓氏 uses 63 common surnames, anything else the ages 1 to 63.
     */
    protected void initData() {
        Title = getIntent().getStringExtra("type");
        Items = new String[63];
        for (int i = 0; i < Items.length; i++) {
            Items[i] = "猜姓氏".equals(Title) ? NAMES.substring(i, i + 1) : "" + (i + 1);
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdPartCard = findViewById(R.id.id_part_card);
        mIdPartResult = findViewById(R.id.id_part_result);
        mIdCard = findViewById(R.id.id_card);
        mIdItems = findViewById(R.id.id_items);
        mIdResult = findViewById(R.id.id_result);
        findViewById(R.id.id_yes).setOnClickListener(this);
        findViewById(R.id.id_no).setOnClickListener(this);
        findViewById(R.id.id_again).setOnClickListener(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                Intent intent = new Intent(MagicActivity.this, ExplainActivity.class);
                intent.putExtra("title", Explain);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_yes:
                Sum += 1 << Card;
                nextCard();
                break;
            case R.id.id_no:
                nextCard();
                break;
            case R.id.id_again:
                restart();
                break;
        }
    }

    private void restart() {
        Card = 0;
        Sum = 0;
        mIdPartCard.setVisibility(View.VISIBLE);
        mIdPartResult.setVisibility(View.GONE);
        showCard();
    }

    /**
     * 显示第 Card 张卡片：编号的第 Card 位为 1 的都在上面
     */
    private void showCard() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < Items.length; i++) {
            if (((i + 1) >> Card & 1) == 1) {
                list.add(Items[i]);
            }
        }
        mIdCard.setText("第" + (Card + 1) + "张卡片（共" + Cards + "张）：你想的在下面吗？");
        mIdItems.setText(TextUtils.join(Split, list));
    }

    private void nextCard() {
        Card++;
        if (Card < Cards) {
            showCard();
            return;
        }
        mIdPartCard.setVisibility(View.GONE);
        mIdPartResult.setVisibility(View.VISIBLE);
        // A sum of 0 or past the last item names nothing: some answer was wrong.
        if (Sum == 0 || Sum > Items.length) {
            mIdResult.setText("没有这样的答案，一定是哪张卡片答错了，再来一次吧！");
        } else {
            mIdResult.setText("你的" + Title.substring(1) + "是：" + Items[Sum - 1]);
        }
    }
}
