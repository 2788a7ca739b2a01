package com.altetro.app.jobs;

import com.altetro.app.R;
import com.altetro.app.ScreenHarness;
import com.altetro.app.activity.MyAddAndEditTravelerActivity;
import com.altetro.app.activity.MyTravelManagementActivity;
import com.altetro.app.contract.traveler.TravelerContract;
import com.altetro.app.model.TravelerManagementPo;
import com.altetro.app.presenter.traveler.TravelerPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 19: travellers listed, added, modified and deleted on the server; their screens open. */
public class TravellersTest extends ScreenHarness {

    private List<TravelerManagementPo> listed;
    private boolean done;

    @Test
    public void managesTravellersOnTheServer() {
        String phone = loggedIn();
        MyTravelManagementActivity manage = Robolectric.buildActivity(MyTravelManagementActivity.class).setup().get();
        assertEquals("出行人管理", text(manage, R.id.view_toolbar_title));
        tap(manage, R.id.view_toolbar_right);
        MyAddAndEditTravelerActivity add = opened(manage, MyAddAndEditTravelerActivity.class);
        assertEquals("新建出行人", text(add, R.id.view_toolbar_title));

        new TravelerPresenter((TravelerContract.TravelerAddView) () -> done = true)
                .TravelerAdd(phone, "张三", "160", "110101199001011234", "13800000001", "1", "0");
        waitUntil("added", () -> done);
        assertEquals("添加乘客成功", ShadowToast.getTextOfLatestToast());
        TravelerManagementPo po = list(phone).get(0);
        assertEquals("张三", po.getName());
        assertEquals("110101199001011234", po.getCardNo());

        done = false;
        new TravelerPresenter((TravelerContract.TravelerUpdateView) () -> done = true)
                .TravelerUpdate(phone, po.getpUserId(), "李四", "160", "110101199001011234", "13800000002", "1", "0");
        waitUntil("modified", () -> done);
        assertEquals("李四", list(phone).get(0).getName());

        done = false;
        new TravelerPresenter((TravelerContract.TravelerDeleteView) () -> done = true).TravelerDelete(phone, po.getpUserId());
        waitUntil("deleted", () -> done);
        assertTrue(list(phone).isEmpty());
    }

    private List<TravelerManagementPo> list(String phone) {
        listed = null;
        new TravelerPresenter((TravelerContract.TravelerSelectView) data -> listed = data).TravelerSelect(phone);
        waitUntil("list", () -> listed != null);
        return listed;
    }
}
