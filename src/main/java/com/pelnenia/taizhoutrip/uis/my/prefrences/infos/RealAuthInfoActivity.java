/*
 * Shows the user's real-name authentication details, fetched from the server instead of read from
 * the cached UserMessage. onCreate binds the three info rows and then requests the user's message
 * by user number. On success the rows show real name, card number and phone; on failure the reason
 * is shown.
 */
package com.pelnenia.taizhoutrip.uis.my.prefrences.infos;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.views.LayoutInfo;

public class RealAuthInfoActivity extends TntNavigatorActivity {

  // 界面元素
  @BindView(R.id.info_real_name)
  LayoutInfo mInfoRealName;
  @BindView(R.id.info_card_no)
  LayoutInfo mInfoCardNo;
  @BindView(R.id.info_phone)
  LayoutInfo mInfoPhone;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_real_auth_info);
    // Binding must come before the request, because the callback writes into the bound rows.
    ButterKnife.bind(this);
    getRealInfos();
  }

  // 获取实名认证信息
  private void getRealInfos() {
    ApiClient.getInstance().getUserMessage(DataModel.getInstance().getUserNo(), this, new ResponseListener<UserMessage>() {
      @Override
      public void onSuccess(String message, UserMessage userMessage) {
        // Only these three fields of the fetched UserMessage are used, and the copy in DataModel
        // is not updated.
        mInfoRealName.setInfoText(userMessage.getRealName());
        mInfoCardNo.setInfoText(userMessage.getCardNo());
        mInfoPhone.setInfoText(userMessage.getTel());
      }

      @Override
      public void onFail(String reason) {
        showMessage(reason);
      }
    });
  }

}
