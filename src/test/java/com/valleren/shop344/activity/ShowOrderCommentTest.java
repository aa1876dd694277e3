package com.valleren.shop344.activity;

import static com.valleren.shop344.activity.LoginTest.*;
import static com.valleren.shop344.activity.SortTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.valleren.shop344.R;
import com.valleren.shop344.ShopTestBase;
import com.valleren.shop344.adapter.ShowOrderAdapter;
import com.valleren.shop344.model.Goods;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J17：对商品发表评价（由 ShowOrderAdapter 打开） */
public class ShowOrderCommentTest extends ShopTestBase {

	@Test
	public void commentIsPostedAndCounted() throws Exception {
		MainActivity main = startApp().get();
		loggedIn(login(new Intent(), "lisi", "654321"));
		String before = text(openGoods(main, 0, 0, 3).getView(), R.id.evaluate1);
		Goods goods = new Goods(new JSONObject("{\"ID\":1,\"goodsName\":\"安溪铁观音\",\"goodsPrice\":128.0}"));
		View row = new ShowOrderAdapter(main, new ArrayList<Goods>(Arrays.asList(goods)), 1)
				.getView(0, null, new ListView(main));
		row.findViewById(R.id.comment).performClick();
		Intent intent = started(main, ShowOrderCommentActivity.class);
		assertEquals("128.0", intent.getStringExtra("price"));
		ShowOrderCommentActivity comment = Robolectric.buildActivity(ShowOrderCommentActivity.class, intent).setup().get();
		comment.findViewById(R.id.commentButton).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		((RatingBar) comment.findViewById(R.id.score)).setRating(4);
		((EditText) comment.findViewById(R.id.comment)).setText("回购第三次了，好茶");
		comment.findViewById(R.id.commentButton).performClick();
		waitUntil("posted", comment::isFinishing);
		assertEquals("发表评论成功", ShadowToast.getTextOfLatestToast());
		int n = Integer.parseInt(before.replaceAll("\\D", ""));
		assertEquals("(" + (n + 1) + ")", text(openGoods(main, 0, 0, 3).getView(), R.id.evaluate1));
	}
}
