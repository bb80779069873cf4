/*
 * Screen of six tappable rows, each opening a fresh dialog of web links that launch through an
 * ACTION_VIEW intent. The first row uses a three-link layout whose header is set to "Australia".
 * The other five use a one-link layout: row three handles its link inline, and rows two, four,
 * five and six pass the click to a listener object built from this activity and the dialog. The
 * inline links close the dialog only when the launch did not throw, and btnYes simply closes it.
 */
package jalraTro.vehicleinfo.rtoexam.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.rto.core.Utils;

import app.listeners.VicRoadsLinkListener;
import app.listeners.ActRegoLinkListener;
import app.listeners.NswRegoLinkListener;
import app.listeners.NtRegoLinkListener;

import jalraTro.vehicleinfo.rtoexam.R;

public class AusteliyasActivity extends AppCompatActivity {
    public ImageView blastImage, moreAppImage;
    /**
     * Shared by all the row handlers and overwritten on each tap with the views of the dialog just
     * built.
     */
    public TextView optionOne, optionTwo, optionThree;
    /**
     * The six tappable rows, bound in order to ll_one, ll_two, ll_three, ll_fore, ll_five and
     * ll_six.
     */
    public LinearLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_australiya);
        // Adds the fullscreen window flag, which hides the status bar for this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layoutOne = findViewById(R.id.ll_one);
        layoutTwo = findViewById(R.id.ll_two);
        layoutThree = findViewById(R.id.ll_three);
        layoutFour = findViewById(R.id.ll_fore);
        layoutFive = findViewById(R.id.ll_five);
        layoutSix = findViewById(R.id.ll_six);
        ImageView backButton = findViewById(R.id.img_left_arrow);
        // The back arrow finishes this activity.
        backButton.setOnClickListener(v -> finish());
        moreAppImage = findViewById(R.id.iv_more_app);
        blastImage = findViewById(R.id.iv_blast);
        layoutOne.setOnClickListener(v -> {
            // A new Dialog is built on every tap, so nothing carries over from one that was opened
            // earlier.
            Dialog dialog = new Dialog(this);
            // Must come before setContentView, because window features cannot be requested once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.link_dolg);
            // A transparent window background leaves only the layout's own drawing visible instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Width is the screen width less 50 pixels, and height wraps the content.
            dialog.getWindow().setLayout(Utils.screenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
            // btnYes and headertv live in link_dolg, so these lookups only find them after
            // setContentView above.
            Button btnyes = dialog.findViewById(R.id.btnYes);
            TextView textView = dialog.findViewById(R.id.headertv);
            textView.setText("Australia");
            optionOne = dialog.findViewById(R.id.option_one);
            optionTwo = dialog.findViewById(R.id.option_two);
            optionThree = dialog.findViewById(R.id.option_three);
            // Starts the viewer before dismissing. If startActivity throws, for example because no
            // app can handle the URI, the catch logs it and the dialog stays open so another link
            // can be tried.
            optionOne.setOnClickListener(v1 -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://online.transport.wa.gov.au/webExternal/registration/;jsessionid=JiyMS4Xuf8GewJ0Iu1A7ExxBf6EPHRXJhGg5ZOBiHCmPvw47qq60!-931912351!1051267256?0"));
                    startActivity(intent);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Same launch-then-dismiss order as option one, but with a different URI.
            optionTwo.setOnClickListener(v12 -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://online.transport.wa.gov.au/webExternal/driver/?0"));
                    startActivity(intent);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Same launch-then-dismiss order as the other two options.
            optionThree.setOnClickListener(v13 -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://online.transport.wa.gov.au/webExternal/driver/?0"));
                    startActivity(intent);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });





            // Closes the dialog without opening anything.
            btnyes.setOnClickListener(v14 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            // The dialog was built a few lines above and has not been shown yet, so this takes the
            // show() branch.
            if (dialog.isShowing()) {
                dialog.cancel();
            } else {
                dialog.show();
            }
        });

        // Rows two to six share one shape: the one-link layout, a single option and btnYes, with
        // no header text set in code.
        layoutTwo.setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.link_dolg_for_one);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Same sizing as row one, so on a 1080-pixel-wide screen the dialog is 1030 pixels
            // wide.
            dialog.getWindow().setLayout(Utils.screenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
            Button btnyes = dialog.findViewById(R.id.btnYes);
            optionOne = dialog.findViewById(R.id.option_one);
            // The click goes to VicRoadsLinkListener, which gets this activity and the dialog;
            // that class decides what the link opens.
            optionOne.setOnClickListener(new VicRoadsLinkListener(this, dialog));
            btnyes.setOnClickListener(v14 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            if (dialog.isShowing()) {
                dialog.cancel();
            } else {
                dialog.show();
            }
        });
        layoutThree.setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.link_dolg_for_one);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(Utils.screenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
            Button btnyes = dialog.findViewById(R.id.btnYes);
            optionOne = dialog.findViewById(R.id.option_one);
            // Handled inline, with the same launch-then-dismiss order as the first row's links.
            optionOne.setOnClickListener(v1 -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.service.transport.qld.gov.au/checkrego/public/Welcome.xhtml?dswid=-460"));
                    startActivity(intent);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            btnyes.setOnClickListener(v14 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            if (dialog.isShowing()) {
                dialog.cancel();
            } else {
                dialog.show();
            }
        });
        layoutFour.setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.link_dolg_for_one);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(Utils.screenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
            Button btnyes = dialog.findViewById(R.id.btnYes);
            optionOne = dialog.findViewById(R.id.option_one);
            // ActRegoLinkListener takes the same two arguments as the listener on row two.
            optionOne.setOnClickListener(new ActRegoLinkListener(this, dialog));
            btnyes.setOnClickListener(v14 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            if (dialog.isShowing()) {
                dialog.cancel();
            } else {
                dialog.show();
            }
        });
        layoutFive.setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.link_dolg_for_one);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(Utils.screenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
            Button btnyes = dialog.findViewById(R.id.btnYes);
            optionOne = dialog.findViewById(R.id.option_one);
            // NswRegoLinkListener takes the same activity and dialog arguments.
            optionOne.setOnClickListener(new NswRegoLinkListener(this, dialog));
            btnyes.setOnClickListener(v14 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            if (dialog.isShowing()) {
                dialog.cancel();
            } else {
                dialog.show();
            }
        });
        layoutSix.setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.link_dolg_for_one);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(Utils.screenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
            Button btnyes = dialog.findViewById(R.id.btnYes);
            optionOne = dialog.findViewById(R.id.option_one);
            // NtRegoLinkListener takes the same activity and dialog arguments.
            optionOne.setOnClickListener(new NtRegoLinkListener(this, dialog));
            btnyes.setOnClickListener(v14 -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            if (dialog.isShowing()) {
                dialog.cancel();
            } else {
                dialog.show();
            }
        });

    }

    /**
     * SuppressLint affects only lint checks; the method itself just defers to the superclass.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
    }
}
