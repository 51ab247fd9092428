/*
 * Screen where the user writes a question and a contact email and sends them to the feedback
 * service. send builds the request from the inputs, the current uid and the phone language. It
 * disables the button until a reply arrives. Both callbacks move onto the main thread with
 * runOnUiThread before touching views.
 */
package com.pelmenex.my_module.feedback.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.data_link.network.RetCode;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.databinding.MyModuleAddFeedbackQuestionBinding;
import com.pelmenex.my_module.feedback.network.FeedbackNetCallback;
import com.pelmenex.my_module.feedback.network.FeedbackNetServiceImpl;
import com.pelmenex.my_module.feedback.network.request.AddFeedbackQuestionSend;
import com.pelmenex.my_module.feedback.util.LocaleUtil;

/**
 * Asks a new question; the screen closes once the server has taken it.
 */
public class AddFeedbackQuestionActivity extends AppCompatActivity {
    private MyModuleAddFeedbackQuestionBinding binding;
    private final FeedbackNetServiceImpl service = new FeedbackNetServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyModuleAddFeedbackQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before the click listener is set, so every send comes after it.
        service.initNetWork();
        binding.addQuestionSendBtn.setText(R.string.feedback_send);
        binding.addQuestionSendBtn.setOnClickListener(v -> send());
    }

    private void send() {
        String question = binding.addQuestionEdit.getText().toString().trim();
        // A blank question is dropped without any message; trim makes input of only spaces count
        // as empty.
        if (TextUtils.isEmpty(question)) {
            return;
        }
        AddFeedbackQuestionSend send = new AddFeedbackQuestionSend();
        send.setUid(UserConfig.getInstance().getNewUID());
        send.setQuestion(question);
        send.setEmail(binding.addQuestionEmailEdit.getText().toString().trim());
        send.setLanguage(LocaleUtil.getLanguage());
        // Disabled while the request is out so a double tap cannot post the question twice; error
        // enables it again.
        binding.addQuestionSendBtn.setEnabled(false);
        service.addFeedbackQuestion(send, new FeedbackNetCallback<RetCode>() {
            @Override
            public void success(RetCode retCode) {
                runOnUiThread(() -> {
                    // A non-zero return code goes through error with that code. For example, code
                    // 5 shows the error text with 5 and re-enables the button for a retry.
                    if (retCode.getRetCode() == 0) {
                        binding.addQuestionTypeTxt.setText(R.string.feedback_sent);
                        finish();
                    } else {
                        error(retCode.getRetCode());
                    }
                });
            }

            @Override
            public void error(int code) {
                runOnUiThread(() -> {
                    binding.addQuestionTypeTxt.setText(getString(R.string.feedback_error, code));
                    binding.addQuestionSendBtn.setEnabled(true);
                });
            }
        });
    }
}
