/*
 * Checks three parts of the data layer. The region tables answer province, country, city and
 * college queries. A server packet counts as successful only when result.success is the number 1,
 * otherwise falling back to a default message. The first-start setup unpacks the bundled media
 * into the folders the file manager reports.
 */
package com.syriria.ielts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.db.DBUtil;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.City;
import com.syriria.ielts.data.model.College;
import com.syriria.ielts.data.model.Province;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;
import com.syriria.ielts.ui.base.AppInitData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRuleTest {

    @Test
    public void regionTablesAnswerTheListScreensQueries() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> provinces = new ArrayList<>();
        // Provinces are joined as code plus name, so both the order and the code-to-name pairing
        // are checked.
        for (Province p : DBUtil.findProvinces(app)) {
            provinces.add(p.getProvinceCode() + p.getProvinceName());
        }
        assertEquals(Arrays.asList("11北京", "31上海", "44广东"), provinces);
        assertEquals(3, DBUtil.findForeigns(app).size());

        List<String> cities = new ArrayList<>();
        for (City c : DBUtil.findCitys(app, 44)) {
            cities.add(c.getCityName());
            assertEquals(44, c.getProvinceCode());
        }
        assertEquals(Arrays.asList("广州市", "深圳市"), cities);
        // An unknown province code gives an empty list rather than an error.
        assertTrue(DBUtil.findCitys(app, 99).isEmpty());

        // Colleges are looked up by a city code at home and by a country code abroad.
        List<Integer> home = new ArrayList<>();
        for (College c : DBUtil.findColleges(app, 1101)) {
            home.add(c.getCollegeCode());
        }
        assertEquals(Arrays.asList(10001, 10003), home);
        List<Integer> abroad = new ArrayList<>();
        for (College c : DBUtil.findColleges(app, 901)) {
            abroad.add(c.getCollegeCode());
        }
        assertEquals(Arrays.asList(20001, 20002), abroad);
    }

    @Test
    public void aPacketSucceedsOnlyWhenTheServerSaysSuccessOne() {
        BaseNetworkPacket ok = new BaseNetworkPacket("{\"result\":{\"success\":1,\"message\":\"done\",\"code\":7}}");
        assertTrue(ok.isResultSuccess());
        assertEquals("done", ok.getResultMsg());
        assertEquals(7, ok.getResCode());

        // A refused packet still carries the server's message, which screens show to the user.
        BaseNetworkPacket refused = new BaseNetworkPacket("{\"result\":{\"success\":0,\"message\":\"支付服务不可用\"}}");
        assertFalse(refused.isResultSuccess());
        assertEquals("支付服务不可用", refused.getResultMsg());
        // The string "yes" is not the number 1, so it does not count as success.
        assertFalse(new BaseNetworkPacket("{\"result\":{\"success\":\"yes\"}}").isResultSuccess());

        // A body that is not the server's answer keeps the defaults.
        BaseNetworkPacket broken = new BaseNetworkPacket("<html>502</html>");
        assertFalse(broken.isResultSuccess());
        // This is the default message a screen shows when the body cannot be read.
        assertEquals("操作失败，请稍后重试", broken.getResultMsg());
        // Valid JSON without a result object also fails.
        assertFalse(new BaseNetworkPacket("{\"error\":1}").isResultSuccess());
    }

    @Test
    public void initDataUnzipsTheBundledFilesWhereTheFileManagerLooks() throws Exception {
        AppTestSupport.prepare();
        final FileManager files = LFApplication.lfApplication.getFileManager();
        // Starts from folders without the bundled files, as on a first start.
        for (File dir : new File[] {files.getExternalMockwVoicePrompt(), files.getExternalMockoPart1(),
                files.getExternalMockoPart2and3(), files.getExternalMockoPartAll()}) {
            // listFiles returns null for a folder that does not exist; the loop then deletes
            // nothing.
            File[] old = dir.listFiles();
            for (int i = 0; old != null && i < old.length; i++) {
                assertTrue(old[i].delete());
            }
        }
        new AppInitData(RuntimeEnvironment.getApplication(), 1).update();
        final File partAll = files.getExternalMockoPartAll();
        // The unpacking runs off the main thread, so the checks wait up to 30 seconds for this
        // file to appear in the part-all folder.
        AppTestSupport.idleUntil(() -> new File(partAll, "work_and_study.zip").exists(), 30000);

        assertTrue(new File(files.getExternalMockwVoicePrompt(), "instruction_1.mp4").exists());
        // The part one video lands in the parent folder, not in the part one folder.
        assertTrue(new File(files.getExternalMocko(), "part1.mp4").exists());
        assertTrue(new File(files.getExternalMockoPart1(), "animals.zip").exists());
        assertTrue(new File(files.getExternalMockoPart2and3(), "season.zip").exists());
        // The copied zips are removed once unpacked.
        assertFalse(new File(files.getExternalMocko(), "part1.zip").exists());
        // The copied zip for the other mock test's prompts must be gone as well.
        assertFalse(new File(files.getExternalMockw(), "mockw_instruction.zip").exists());
    }
}
