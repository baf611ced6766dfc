/*
 * Shows a web page inside this activity through an AgentWeb view placed in the activity_web
 * layout, with a back button that closes the activity. The integer extra "type" picks the URL: 1
 * and 2 load fixed pages, and add a channel_id query when ApiRequests.channelCode is "dayDT_vivo";
 * 3 loads the caller's "url" extra. Any other type, including the default 0, leaves the path
 * empty.
 */
package neso.appstore.serviceagreement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.rywl.ttdtjs.R;

import debug.log.Logger;

import neso.appstore.AppSettings;
import neso.appstore.BaseActivity;
import neso.appstore.net.ApiRequests;

public class ServiceAgreementActivity extends BaseActivity {

    private AgentWeb agentWeb;
    private LinearLayout webContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Clears the shared isHome flag while this page is shown.
        AppSettings.isHome.set(false);

        webContainer = findViewById(R.id.ll_web);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = "";
        // An absent "type" extra reads as 0, which matches no branch and keeps path empty.
        int type = getIntent().getIntExtra("type", 0);

        if (type == 2) {
            if (ApiRequests.channelCode.equals("dayDT_vivo")) {
                path = "http://pages.example/web/happy/ysxy?channel_id=3";
            } else {
                path = "http://pages.example/web/happy/ysxy";
            }
        } else if (type == 1) {
            if (ApiRequests.channelCode.equals("dayDT_vivo")) {
                path = "http://pages.example/web/happy/yhzc?channel_id=3";
            } else {
                path = "http://pages.example/web/happy/yhzc";
            }
        } else if (type == 3) {
            path = getIntent().getStringExtra("url");
            if (!path.regionMatches(true, 0, "http://", 0, 7) && !path.regionMatches(true, 0, "https://", 0, 8)) {
                path = "http://" + path;
            }

        }

        Logger.d("webpath:" + path);

        // The web view fills webContainer, shows the default progress indicator and loads path as
        // soon as it is built.
        agentWeb = AgentWeb.with(this).setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator().createAgentWeb().ready().go(path);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
