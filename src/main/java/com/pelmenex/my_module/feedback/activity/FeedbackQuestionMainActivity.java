/*
 * Lists the user's questions and shows an answer when one is tapped. questions and answers are
 * parallel lists. loadQuestions runs on every resume: it replaces questions and resets answers to
 * one empty string per question. loadAnswer later fills a single slot and refreshes that row.
 * Every request reports through the inner Callback, which moves results and errors to the main
 * thread, so all list changes and adapter notifications happen there. The shop url is fetched once
 * in onCreate into a TextView added to talkHistoryLin in code.
 */
package com.pelmenex.my_module.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.databinding.MyModuleFeedbackQuestionMainBinding;
import com.pelmenex.my_module.databinding.MyModuleMainQusetionItemBinding;
import com.pelmenex.my_module.feedback.network.FeedbackNetCallback;
import com.pelmenex.my_module.feedback.network.FeedbackNetServiceImpl;
import com.pelmenex.my_module.feedback.network.response.AnswerCode;
import com.pelmenex.my_module.feedback.network.response.NewFqaCode;
import com.pelmenex.my_module.feedback.network.response.QuestionCode;
import com.pelmenex.my_module.feedback.util.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's questions with their answers, the unread-answer count, the shop url, the entry to ask
 * a question and the BLE status log upload.
 */
public class FeedbackQuestionMainActivity extends AppCompatActivity {
    private MyModuleFeedbackQuestionMainBinding binding;
    private final FeedbackNetServiceImpl service = new FeedbackNetServiceImpl();
    /**
     * Adapter data, changed only on the main thread inside Callback.show; getItemCount reports its
     * size.
     */
    private final List<QuestionCode.Question> questions = new ArrayList<>();
    /**
     * Answer text for the question at the same index, always refilled to the same length as
     * questions, with empty strings for rows not yet opened.
     */
    private final List<String> answers = new ArrayList<>();
    private final QuestionAdapter adapter = new QuestionAdapter();
    private TextView shopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyModuleFeedbackQuestionMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        service.initNetWork();
        binding.questionListView.setLayoutManager(new LinearLayoutManager(this));
        binding.questionListView.setAdapter(adapter);
        binding.enterAddFeedbackView.setText(R.string.feedback_add_question);
        binding.enterAddFeedbackView.setOnClickListener(v ->
                startActivity(new Intent(this, AddFeedbackQuestionActivity.class)));
        // Shows 0 until getFeedbackNoRead answers; a tap on this same view uploads the BLE log.
        binding.enterRecodeView.setText(getString(R.string.feedback_unread, 0));
        binding.enterRecodeView.setOnClickListener(v -> uploadBleStatus());
        shopView = new TextView(this);
        binding.talkHistoryLin.addView(shopView);
        // Fetched once per screen creation, unlike the question list, which reloads on every
        // resume.
        service.getShopUrl(uid(), LocaleUtil.getLanguage(), new Callback<String>() {
            @Override
            void show(String url) {
                shopView.setText(getString(R.string.feedback_shop, url));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up a question just added on AddFeedbackQuestionActivity when the
        // user returns, but it also clears any answers already opened.
        loadQuestions();
    }

    private String uid() {
        return String.valueOf(UserConfig.getInstance().getNewUID());
    }

    void loadQuestions() {
        service.getNetQuestion("", uid(), new Callback<QuestionCode>() {
            @Override
            void show(QuestionCode code) {
                // Both lists are cleared and refilled together so their lengths stay equal; a null
                // data counts as no questions.
                questions.clear();
                answers.clear();
                if (code.getData() != null) questions.addAll(code.getData());
                for (int i = 0; i < questions.size(); i++) answers.add("");
                adapter.notifyDataSetChanged();
            }
        });
        service.getFeedbackNoRead(UserConfig.getInstance().getNewUID(), new Callback<NewFqaCode>() {
            @Override
            void show(NewFqaCode code) {
                binding.enterRecodeView.setText(getString(R.string.feedback_unread, code.getData()));
            }
        });
    }

    private void loadAnswer(int position) {
        QuestionCode.Question q = questions.get(position);
        service.getNetAnswer(uid(), q.getId(), LocaleUtil.getLanguage(), new Callback<AnswerCode.AnswerData>() {
            @Override
            void show(AnswerCode.AnswerData data) {
                // A missing answer object or missing text shows the no-answer string rather than
                // leaving the row empty.
                String text = data == null || data.getAnswer() == null ? getString(R.string.feedback_no_answer) : data.getAnswer();
                // The list may have been reloaded while the request was out. For example, tap row
                // 3, then a reload returns 2 questions: position 3 is now past the end, so the
                // answer is dropped.
                if (position < answers.size()) {
                    answers.set(position, text);
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /** Writes the status line to today's BLE log, then uploads that log. */
    private void uploadBleStatus() {
        service.writeUserInfo(this);
        service.uploadBleFile(new Callback<String>() {
            @Override
            void show(String body) {
                Toast.makeText(FeedbackQuestionMainActivity.this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Hands a request's result to the screen on the main thread. */
    private abstract class Callback<T> implements FeedbackNetCallback<T> {
        abstract void show(T t);

        @Override
        public void success(T t) {
            runOnUiThread(() -> show(t));
        }

        @Override
        public void error(int code) {
            // Every request shares this toast; show is not called, so the screen keeps its
            // previous data.
            runOnUiThread(() -> Toast.makeText(FeedbackQuestionMainActivity.this, getString(R.string.feedback_error, code), Toast.LENGTH_SHORT).show());
        }
    }

    private class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final MyModuleMainQusetionItemBinding item;

            Holder(MyModuleMainQusetionItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(MyModuleMainQusetionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Reads both lists at the same index, which relies on them having equal length.
            holder.item.questionItemTxt.setText(questions.get(position).getQuestion());
            holder.item.mainFeedbackAnswerItem.setText(answers.get(position));
            // The position is read at click time, not captured at bind time, so it stays right
            // after rows shift without a rebind.
            holder.item.getRoot().setOnClickListener(v -> loadAnswer(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }
    }
}
