/*
 * Runs a timed multiple-choice driving-test quiz in one of four languages and then hands the tally
 * to ResultofExamActivity. The onCreate method reads a language-specific JSON asset and
 * LoadQuestionsTask parses it into questionList, from which questions are drawn at random without
 * repeats. Two Handler runnables share the counters: questionTimer gives each question 30 seconds,
 * and answerCountdown holds answer feedback for about two seconds. Three animation listeners chain
 * the steps: fade-out loads the next question, fade-in re-enables the options, and fast fade-in
 * checks the wrong-answer limit. The exam ends after 15 questions or 5 wrong answers, and
 * examFinished ensures the result screen is launched once.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.model.RowData;
import app.rto.core.session.AppSessionTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jalraTro.vehicleinfo.rtoexam.R;

public class StartExamActivity extends BaseActivity {

    public ImageView moreAppImage;
    public LinearLayout option1Layout,option2Layout,option3Layout,mainLayout,imageLayout;
    public TextView questionNumberText,questionText,option1Text,option2Text,option3Text,timerText;
    public TextView correctAnswerText,wrongAnswerText,resultText;
    /**
     * Index (0, 1 or 2) of the option that is right for the question on screen, set from the
     * question's correctAnswer string; if that string is none of these, the previous value stays.
     */
    public int correctOption;
    public ImageView signImage;
    public int[] imageResIds;
    public Animation fadeInAnimation,fadeOutAnimation,fadeInFastAnimation;
    /**
     * Position in questionList of the question just shown; that entry is removed once it has been
     * displayed.
     */
    public int currentIndex;
    /**
     * One-based number of the question on screen, advanced as soon as a question is answered or
     * times out, so 16 means fifteen questions are done.
     */
    public int questionNumber=1;
    public int questionCounter = 0,attendCount = 0;
    public String questionJson;
    public String questionLabel;
    /**
     * Questions not yet asked; each draw removes its entry, so no question repeats within one
     * exam.
     */
    public ArrayList<RowData> questionList = new ArrayList<RowData>();
    public TextView headerText;
    /**
     * Guard so that whichever path ends the exam first (timer, feedback delay or wrong-answer
     * limit) launches the result screen and finishes only once.
     */
    public boolean examFinished = false;
    /**
     * rightCount and correctCount both grow on every right answer; correctCount feeds the "n/15"
     * score text and rightCount is sent as the "right" extra and decides the pass.
     */
    public int correctCount =0,wrongCount=0,rightCount=0;
    /**
     * Countdown for the current question, reset to 30 on every answer, timeout and new question.
     */
    public int secondsLeft = 30;
    public ImageView blastImage;
    public Handler timerHandler = new Handler();
  public Handler answerHandler  = new Handler();
  public   int answerTimeLeft = 2; // 2 seconds



  /**
   * Feedback delay after an answer: each click sets answerTimeLeft to 2 and posts this at once, so
   * it runs at 2, 1 and 0, about two seconds in all, before moving on.
   */
  public Runnable answerCountdown = () -> {
    if (answerTimeLeft == 0) {// answer feedback delay is over
      // The click already advanced questionNumber, so answering question 15 makes it 16 and ends
      // the exam here instead of fading to a new question.
      if (questionNumber == 16) {
        if (!examFinished) {
          examFinished = true;
          Intent intent = new Intent(this,
              ResultofExamActivity.class);
          intent.putExtra("lang", this.getIntent().getStringExtra("lang"));
          intent.putExtra("right", rightCount);
          intent.putExtra("wrong", wrongCount);
          this.answeredIds.clear();
          // Passing needs at least 11 right answers out of 15; for example 10 right gives result
          // false.
          if (rightCount < 11) {
            intent.putExtra("result", false);
          } else {
            intent.putExtra("result", true);
          }
          intent.putExtra("attend", attendCount);
          startActivity(intent);
          finish();
        }
      } else {
        mainLayout.startAnimation(fadeOutAnimation);
      }
      // Reaching zero does not repost, so the countdown stops until the next click posts it again.
      answerHandler.removeCallbacks(this.answerCountdown);

    } else {
      answerTimeLeft--;
      answerHandler.postDelayed(this.answerCountdown, 1000);
    }
  };

  /**
   * Per-question countdown: each tick shows secondsLeft, decrements it and reposts after one
   * second, so a tick showing 30 down to 1 is followed about 30 seconds after the first by the
   * zero branch, which treats the question as unanswered.
   */
  public Runnable questionTimer = () -> {
    if (secondsLeft == 0) {
      questionCounter++;
      questionNumber = questionNumber + 1;
      // Four wrong answers already plus this unanswered one make five, the limit, so the result
      // gets wrongCount + 1.
      if (wrongCount >= 4) {//show display of result
        if (!examFinished) {
          examFinished = true;
          Intent intent = new Intent(this,
              ResultofExamActivity.class);
          intent.putExtra("lang", this.getIntent().getStringExtra("lang"));
          intent.putExtra("right", rightCount);
          // The unanswered question is counted as wrong in the result without changing wrongCount
          // itself.
          intent.putExtra("wrong", wrongCount + 1);
          this.answeredIds.clear();
          if (rightCount < 11) {
            intent.putExtra("result", false);
          } else {
            intent.putExtra("result", true);
          }
          intent.putExtra("attend", attendCount);
          startActivity(intent);
          finish();
        }
      } else {
        // The timeout advanced questionNumber, so a timeout on question 15 also ends the exam,
        // again counting it as wrong.
        if (questionNumber == 16) {
          if (!examFinished) {
            examFinished = true;
            Intent intent = new Intent(this,
                ResultofExamActivity.class);
            intent.putExtra("lang", this.getIntent().getStringExtra("lang"));
            intent.putExtra("right", rightCount);
            intent.putExtra("wrong", wrongCount + 1);
            this.answeredIds.clear();
            if (rightCount < 11) {
              intent.putExtra("result", false);
            } else {
              intent.putExtra("result", true);
            }
            intent.putExtra("attend", attendCount);
            startActivity(intent);
            finish();
          }
        } else {
          // An unanswered question counts as wrong; the fade-out listener then shows the next
          // question and restarts this timer.
          wrongCount =wrongCount+1;
          timerText.setText(secondsLeft + "");
          mainLayout.startAnimation(fadeOutAnimation);//setting new questions once current question not attend within given duration
          secondsLeft = 30;
          wrongAnswerText.setText(wrongCount+"");

        }
      }
      // Nothing reposts in the zero branch, so the timer stays stopped until the fade-out listener
      // or onResume posts it again.
      timerHandler.removeCallbacks(this.questionTimer);
    } else {
      // The value is shown before it is decremented, so the first tick shows 30.
      timerText.setText(secondsLeft + "");
      secondsLeft--;
      timerHandler.postDelayed(this.questionTimer, 1000);
    }
  };

    /**
     * Builds the screen, picks the language-specific asset, image ids and label, starts loading
     * questions and wires the option clicks to the animation chain. The "lang" extra must be
     * present, since equalsIgnoreCase is called on it directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_exam);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//full screen
        // The timer starts before questions are loaded; onResume later removes and reposts it, so
        // only one copy runs.
        timerHandler.post(questionTimer);
        ImageView imgBack = (ImageView)findViewById(R.id.img_left_arrow);
        imgBack.setOnClickListener(v -> onBackPressed());
        moreAppImage = (ImageView)findViewById(R.id.iv_more_app);
        blastImage = (ImageView)findViewById(R.id.iv_blast);
        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
        option1Layout = (LinearLayout)findViewById(R.id.layoutopt1);
        option2Layout = (LinearLayout)findViewById(R.id.layoutopt2);
        option3Layout = (LinearLayout)findViewById(R.id.layoutopt3);
        imageLayout = (LinearLayout)findViewById(R.id.imgLayout);
        questionNumberText = (TextView)findViewById(R.id.que);
        questionText = (TextView)findViewById(R.id.question);
        option1Text = (TextView)findViewById(R.id.option1);
        option2Text = (TextView)findViewById(R.id.option2);
        option3Text = (TextView)findViewById(R.id.option3);
        signImage = (ImageView)findViewById(R.id.sign);
        headerText = (TextView)findViewById(R.id.id_header);

        wrongAnswerText = (TextView)findViewById(R.id.id_wrong_ans);
        correctAnswerText = (TextView)findViewById(R.id.id_correct_ans);
        resultText = (TextView)findViewById(R.id.id_result);
        timerText = (TextView)findViewById(R.id.id_timer);
        wrongAnswerText.setText(wrongCount+"");
        correctAnswerText.setText(rightCount+"");
        resultText.setText(correctCount+"/15");
        timerText.setText(secondsLeft+"");
        headerText.setText(this.getIntent().getStringExtra("headerData"));

        fadeInAnimation = AnimationUtils.loadAnimation(StartExamActivity.this, R.anim.fadeinfor);
        fadeOutAnimation = AnimationUtils.loadAnimation(StartExamActivity.this, R.anim.fadeoutfor);

        fadeInFastAnimation = AnimationUtils.loadAnimation(StartExamActivity.this, R.anim.fadeinforfast);
        showProgress(this,getResources().getString(R.string.loading));
        // Index 0 to 3 in each string array matches English, Gujarati, Hindi and Marathi in that
        // order.
        if(this.getIntent().getStringExtra("lang").equalsIgnoreCase("english")){
            questionJson = readAssetJson("english");
            questionLabel = getResources().getStringArray(R.array.que)[0];
            // Image resource ids are looked up by each question's position in the JSON array, so
            // this array must follow the order of the language's asset.
            imageResIds = AppSessionTracker.englishImages;
            String correctText = getResources().getStringArray(R.array.corret_que)[0];
            String wrongText = getResources().getStringArray(R.array.wrong_que)[0];
            String resultText = getResources().getStringArray(R.array.result_que)[0];
            String timeText = getResources().getStringArray(R.array.time_que)[0];

        }else if(this.getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")){
            imageResIds = AppSessionTracker.gujaratiImages;
            String correctText = getResources().getStringArray(R.array.corret_que)[1];
            String wrongText = getResources().getStringArray(R.array.wrong_que)[1];
            String resultText = getResources().getStringArray(R.array.result_que)[1];
            String timeText = getResources().getStringArray(R.array.time_que)[1];

            questionLabel = getResources().getStringArray(R.array.que)[1];
            questionJson = readAssetJson("gujarati");

        }else if(this.getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")){
            imageResIds = AppSessionTracker.hindiImages;
            String correctText = getResources().getStringArray(R.array.corret_que)[2];
            String wrongText = getResources().getStringArray(R.array.wrong_que)[2];
            String resultText = getResources().getStringArray(R.array.result_que)[2];
            String timeText = getResources().getStringArray(R.array.time_que)[2];

            questionLabel = getResources().getStringArray(R.array.que)[2];
            questionJson = readAssetJson("hindi");
        }  else  {
            questionLabel = getResources().getStringArray(R.array.que)[3];
            imageResIds = AppSessionTracker.marathiImages;
            String correctText = getResources().getStringArray(R.array.corret_que)[3];
            String wrongText = getResources().getStringArray(R.array.wrong_que)[3];
            String resultText = getResources().getStringArray(R.array.result_que)[3];
            String timeText = getResources().getStringArray(R.array.time_que)[3];
            questionJson = readAssetJson("marathi");

        }
        // Parsing runs off the main thread; the first question is shown only in onPostExecute.
        LoadQuestionsTask task =  new LoadQuestionsTask();
        task.execute();

        // All three option handlers follow the same steps: stop the question timer, count the
        // attempt, advance the question number, start the two-second feedback delay, lock the
        // options, then mark the right option green and the chosen one red if it was wrong.
        option1Layout.setOnClickListener(v -> {

          timerHandler.removeCallbacks(questionTimer);
            secondsLeft = 30;
            attendCount = attendCount+1;
            questionCounter++;
            questionNumber = questionNumber+1;
            answerTimeLeft = 2;
            // Removing before posting keeps a single feedback countdown running even if a click
            // arrives while one is pending.
            answerHandler.removeCallbacks(answerCountdown);
            answerHandler.post(answerCountdown);
            // Locking all options at once stops a second tap from counting twice for the same
            // question.
            option1Layout.setClickable(false);
            option2Layout.setClickable(false);
            option3Layout.setClickable(false);

            // Option A is the chosen one here, so only its branch changes right or wrong counts;
            // the checks for B and C only highlight the right answer.
            if (correctOption == 0) {
              option1Layout.setBackgroundResource(R.drawable.right_ans);
              option1Text.setTextColor(Color.WHITE);
                option1Layout.startAnimation(fadeInFastAnimation);
              rightCount = rightCount+1;
              correctCount =  correctCount+1;
                resultText.setText(correctCount+"/15");
              correctAnswerText.setText(""+rightCount);
            } else {
              option1Layout.setBackgroundResource(R.drawable.wrong_ans);
              option1Text.setTextColor(Color.WHITE);
                option1Layout.startAnimation(fadeInFastAnimation);
              wrongCount = wrongCount+1;
              wrongAnswerText.setText(""+wrongCount);
            }
            if (correctOption == 1) {
              option2Layout.setBackgroundResource(R.drawable.right_ans);
              option2Text.setTextColor(Color.WHITE);
                option2Layout.startAnimation(fadeInFastAnimation);
            }
            if (correctOption == 2) {
              option3Layout.setBackgroundResource(R.drawable.right_ans);
              option3Text.setTextColor(Color.WHITE);
                option3Layout.startAnimation(fadeInFastAnimation);
            }

        });
        // Same as option A, with option B as the choice that is scored.
        option2Layout.setOnClickListener(v -> {
            questionCounter++;
            questionNumber = questionNumber+1;
            attendCount = attendCount+1;
          timerHandler.removeCallbacks(questionTimer);
            secondsLeft = 30;
            answerTimeLeft = 2;
            answerHandler.removeCallbacks(answerCountdown);
            answerHandler.post(answerCountdown);
            option1Layout.setClickable(false);
            option2Layout.setClickable(false);
            option3Layout.setClickable(false);
            if (correctOption == 0) {
              option1Layout.setBackgroundResource(R.drawable.right_ans);
                option1Layout.startAnimation(fadeInFastAnimation);
              option1Text.setTextColor(Color.WHITE);
            }
            if (correctOption == 1) {
              option2Layout.setBackgroundResource(R.drawable.right_ans);
              option2Text.setTextColor(Color.WHITE);
                option2Layout.startAnimation(fadeInFastAnimation);
              rightCount = rightCount+1;
              correctAnswerText.setText(""+rightCount);
              correctCount =  correctCount+1;
                resultText.setText(correctCount+"/15");
            }else{
              option2Layout.setBackgroundResource(R.drawable.wrong_ans);
              option2Text.setTextColor(Color.WHITE);
                option2Layout.startAnimation(fadeInFastAnimation);
              wrongCount = wrongCount+1;
              wrongAnswerText.setText(""+wrongCount);
            }
            if (correctOption == 2) {
              option3Layout.setBackgroundResource(R.drawable.right_ans);
              option3Text.setTextColor(Color.WHITE);
                option3Layout.startAnimation(fadeInFastAnimation);
            }

        });
        // Same as option A, with option C as the choice that is scored.
        option3Layout.setOnClickListener(v -> {
            attendCount = attendCount+1;
            questionCounter++;
            questionNumber = questionNumber+1;
          timerHandler.removeCallbacks(questionTimer);
            secondsLeft = 30;
            answerTimeLeft = 2;
            answerHandler.removeCallbacks(answerCountdown);
            answerHandler.post(answerCountdown);
            option1Layout.setClickable(false);
            option2Layout.setClickable(false);
            option3Layout.setClickable(false);

            if (correctOption == 0) {
              option1Layout.setBackgroundResource(R.drawable.right_ans);
              option1Text.setTextColor(Color.WHITE);
                option1Layout.startAnimation(fadeInFastAnimation);
            }
            if (correctOption == 1) {
              option2Layout.setBackgroundResource(R.drawable.right_ans);
              option2Text.setTextColor(Color.WHITE);
                option2Layout.startAnimation(fadeInFastAnimation);
            }
            if (correctOption == 2) {
              option3Layout.setBackgroundResource(R.drawable.right_ans);
              option3Text.setTextColor(Color.WHITE);
                option3Layout.startAnimation(fadeInFastAnimation);
              rightCount = rightCount+1;
              correctAnswerText.setText(""+rightCount);
              correctCount =  correctCount+1;
                resultText.setText(correctCount+"/15");
            }else{
              option3Layout.setBackgroundResource(R.drawable.wrong_ans);
              option3Text.setTextColor(Color.WHITE);
                option3Layout.startAnimation(fadeInFastAnimation);
              wrongCount = wrongCount+1;
              wrongAnswerText.setText(""+wrongCount);
            }

        });
       // The fast fade-in plays on the answer highlights; it keeps options locked during feedback
       // and, when it ends, checks whether five wrong answers have ended the exam.
       fadeInFastAnimation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationStart(Animation animation) {
           option1Layout.setClickable(false);
           option2Layout.setClickable(false);
           option3Layout.setClickable(false);
         }
         @Override
         public void onAnimationRepeat(Animation animation) {
         }
         @Override
         public void onAnimationEnd(Animation animation) {
           // This listener is shared by every highlighted layout and may end more than once per
           // answer; examFinished keeps the result screen from opening twice.
           if(wrongCount>=5){//analyzing result
             if(!examFinished){
               examFinished = true;
               Intent intent = new Intent(StartExamActivity.this,ResultofExamActivity.class);
               intent.putExtra("lang",getIntent().getStringExtra("lang"));
               intent.putExtra("right",rightCount);
               intent.putExtra("wrong",wrongCount);
               answeredIds.clear();
               intent.putExtra("result", rightCount >= 11);
               intent.putExtra("attend",attendCount);
               startActivity(intent);
               finish();
             }
           }
         }
       });
        // The question fade-in resets option backgrounds at its start and only at its end restores
        // black text and makes the options clickable again.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            option1Layout.setClickable(false);
            option2Layout.setClickable(false);
            option3Layout.setClickable(false);
              option1Layout.setBackgroundResource(R.drawable.ans_bg);
              option2Layout.setBackgroundResource(R.drawable.ans_bg);
              option3Layout.setBackgroundResource(R.drawable.ans_bg);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
              option3Text.setTextColor(Color.BLACK);
              option2Text.setTextColor(Color.BLACK);
              option1Text.setTextColor(Color.BLACK);
              option1Layout.setClickable(true);
              option2Layout.setClickable(true);
              option3Layout.setClickable(true);

            }
        });
        // The fade-out is the step between questions: when it ends, the timer restarts and a new
        // random question is drawn and faded in.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @SuppressLint({"WrongConstant", "ResourceAsColor"})
            @Override
            public void onAnimationEnd(Animation animation) {
              // The timer is reset and reposted here so the new question gets a full 30 seconds
              // whether it follows an answer or a timeout.
              secondsLeft = 30;
              timerHandler.removeCallbacks(questionTimer);
              timerHandler.post(questionTimer);
                // With an empty list nothing new is shown, and the last question stays on screen.
                if(questionList.size() != 0){
                    Random r = new Random();
                    // Picks uniformly among the remaining questions; for example, with 3 left the
                    // index is 0, 1 or 2.
                    currentIndex = r.nextInt(questionList.size());
                    RowData model = questionList.get(currentIndex);
                    questionNumberText.setText(questionLabel+" "+questionNumber);
                    questionText.setText(model.type);
                    // An Isimage value of "1" shows the sign image stored in the row's count
                    // field; otherwise the image area is removed from the layout.
                    if(model.code.equalsIgnoreCase("1")){
                        imageLayout.setVisibility(View.VISIBLE);
                        signImage.setImageResource(model.count);
                    }else{
                        imageLayout.setVisibility(View.GONE);
                    }

                    option1Text.setText("A. "+model.items[0]);
                    option2Text.setText("B. "+model.items[1]);
                    option3Text.setText("C. "+model.items[2]);
                    // The correct answer is stored as the string "0", "1" or "2" and mapped to the
                    // option index.
                    if(model.date.equalsIgnoreCase("0")){
                        correctOption = 0;
                    }else{

                        option1Layout.setBackgroundResource(R.drawable.ans_bg);
                    }

                    if(model.date.equalsIgnoreCase("1")){
                        correctOption = 1;
                    }
                    if(model.date.equalsIgnoreCase("2")){
                        correctOption = 2;
                    }
                    mainLayout.startAnimation(fadeInAnimation);
                    // Removal after display makes each question appear at most once per exam.
                    questionList.remove(currentIndex);
                }
            }
        });
    }
    /**
     * Cleared each time the result screen is launched.
     */
    public List<Integer> answeredIds = new ArrayList<Integer>();

    /**
     * Reads an asset named after the language plus ".json" into a string, sizing the buffer from
     * available() and reading it in one call, then decoding as UTF-8.
     */
    public String readAssetJson(String typeofFile){
        String json = null;
        try {
            InputStream is = getAssets().open(typeofFile+".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            // On a read failure the caller gets null instead of the JSON text.
            return null;
        }
        return json;
    }

    /**
     * Stops the question countdown while the screen is hidden and hides the more-apps image.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onPause() {
        super.onPause();
        moreAppImage.setVisibility(View.GONE);
        timerHandler.removeCallbacks(questionTimer);
    }
    /**
     * Restarts the countdown from the current secondsLeft, not from 30, so time left is kept
     * across pause and resume.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
      super.onResume();
      // Removing first avoids two copies of the timer ticking twice per second.
      timerHandler.removeCallbacks(questionTimer);
      timerHandler.post(questionTimer);
    }
    /**
     * Parses questionJson into RowData rows and shows the first question once loading ends.
     */
    public class LoadQuestionsTask extends AsyncTask<Void,Void,Void> {
    @Override
    public Void doInBackground(Void... params) {
      try{
        JSONObject jsonObj = new JSONObject(questionJson);
        JSONArray questionArray = jsonObj.getJSONArray("data");
        // Each entry of "data" maps Question to type, Answer to name, Isimage to code,
        // correctAnswer to date and the option array to items.
        for(int i=0;i<questionArray.length();i++){
          JSONObject questionObject = (JSONObject) questionArray.get(i);
          RowData dataModel = new RowData();
          dataModel.name = questionObject.getString("Answer");
          dataModel.type = questionObject.getString("Question");
          dataModel.code =questionObject.getString("Isimage");
          dataModel.date =questionObject.getString("correctAnswer");
          JSONArray optonsArray = questionObject.getJSONArray("option");
          String[] arr = new String[optonsArray.length()];
          for (int j=0;j<optonsArray.length();j++){
            arr[j] = (String) optonsArray.get(j);
          }
          dataModel.items = arr;
          // Image ids are taken by JSON position i, so question 5 in the file uses imageResIds[5].
          if(questionObject.getString("Isimage").equalsIgnoreCase("1")){
            dataModel.count = imageResIds[i];
          }
          questionList.add(dataModel);
        }
      }catch (JSONException e){
        e.printStackTrace();

      }
      return null;
    }

    /**
     * Runs on the main thread after parsing, hides the loading dialog and shows question 1 the
     * same way the fade-out listener shows later questions.
     */
    @SuppressLint({"WrongConstant", "ResourceAsColor"})
    @Override
    public void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      dismissProgress();
      // If parsing produced no questions, the screen stays blank while the timer keeps running.
      if(questionList.size() != 0){
        Random r = new Random();
        currentIndex = r.nextInt(questionList.size());
        RowData model = questionList.get(currentIndex);
        questionNumberText.setText(questionLabel+" "+questionNumber);
        questionText.setText(model.type);
        if(model.code.equalsIgnoreCase("1")){
          imageLayout.setVisibility(View.VISIBLE);
          signImage.setImageResource(model.count);
        }else{
          imageLayout.setVisibility(View.GONE);
        }
        option1Text.setText("A. "+model.items[0]);
        option2Text.setText("B. "+model.items[1]);
        option3Text.setText("C. "+model.items[2]);

        if(model.date.equalsIgnoreCase("0")){
          correctOption = 0;
        }

        if(model.date.equalsIgnoreCase("1")){
          correctOption = 1;
        }
        if(model.date.equalsIgnoreCase("2")){
          correctOption = 2;
        }

        // The first question is removed too, so the 14 questions that follow come from the rest.
        questionList.remove(currentIndex);
      }


    }

  }
}
