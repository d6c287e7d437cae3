/*
 * Exercises the greenDAO session behind GreenDaoManager with the query shapes the week-check
 * screens use. It covers current tasks by their examine window, a task's addresses, and which
 * addresses and questions still need sending. It also covers a question's standards reached
 * through a foreign key and a raw grouped query over object standards. Writes go through the DAOs
 * and reads through queryBuilder or rawQuery. session.clear sits between them where values must be
 * read back from the database rather than from the entities the session already holds.
 */
package com.zh.wuye.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.AddressDao;
import com.zh.wuye.db.gen.DaoSession;
import com.zh.wuye.db.gen.WeekCheckQuestionDao;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.QuestionStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The offline store of the week check, used through GreenDaoManager with the query forms of the
 * week-check presenters (CurrentTaskPresenter, TaskDetailsFragmentPresenter, AddProblemActivity,
 * CurrentAddressPresenter).
 */
@RunWith(RobolectricTestRunner.class)
public class WeekCheckStoreTest {

    /**
     * Builds a task for plan p1 and user u1 whose examine window runs from begin to end in epoch
     * milliseconds.
     */
    private static WeekCheckTask task(String taskId, long begin, long end) {
        WeekCheckTask t = new WeekCheckTask();
        t.taskId = taskId;
        t.planId = "p1";
        t.userId = "u1";
        t.examineBeginTime = begin;
        t.examineEndTime = end;
        return t;
    }

    /**
     * Builds an address of task t1 and plan p1 with no problems yet; the caller sets its status.
     */
    private static Address address(String addressId, String status) {
        Address a = new Address();
        a.taskId = "t1";
        a.planId = "p1";
        a.addressId = addressId;
        a.status = status;
        a.problemNum = 0;
        return a;
    }

    @Test
    public void keepsSyncedTaskWithAddressesAndTracksWhatIsUnsent() {
        DaoSession session = GreenDaoManager.getInstance().getSession();
        long now = System.currentTimeMillis();
        // as WeekCheckPresenter.saveData stores a synced task: the task, then its addresses
        session.getWeekCheckTaskDao().insertInTx(task("t1", now - 3600000, now + 3600000));
        session.getWeekCheckTaskDao().insertInTx(task("t0", now - 7200000, now - 3600000));
        session.getAddressDao().insertInTx(Arrays.asList(address("a1", "0"), address("a2", "0")));

        // CurrentTaskPresenter: the user's tasks whose examine window holds now
        List<WeekCheckTask> current = session.getWeekCheckTaskDao().queryBuilder().where(
                WeekCheckTaskDao.Properties.ExamineBeginTime.le(System.currentTimeMillis()),
                WeekCheckTaskDao.Properties.ExamineEndTime.ge(System.currentTimeMillis()),
                WeekCheckTaskDao.Properties.UserId.eq("u1")).build().list();
        // t0 fails the ExamineEndTime >= now condition, which leaves one task.
        assertEquals(1, current.size());
        WeekCheckTask t1 = current.get(0);
        assertEquals("t1", t1.taskId);

        // TaskDetailsFragmentPresenter.getAddress
        List<Address> addresses = session.getAddressDao().queryBuilder()
                .where(AddressDao.Properties.TaskId.eq(t1.taskId), AddressDao.Properties.PlanId.eq(t1.planId))
                .build().list();
        // Both addresses were stored with task t1 and plan p1.
        assertEquals(2, addresses.size());

        // an address checked (CurrentAddressStandardActivity.complete): status "2", not yet sent
        Address done = addresses.get(0);
        // Status "2" marks the address checked, and problemNum goes from 0 to 1.
        done.status = "2";
        done.problemNum++;
        // update matches the row by its key, which the queried entity carries.
        session.getAddressDao().update(done);
        List<Address> unsent = session.getAddressDao().queryBuilder().where(AddressDao.Properties.TaskId.eq(t1.taskId),
                AddressDao.Properties.Status.eq("2"), AddressDao.Properties.IfSend.eq(false)).build().list();
        assertEquals(1, unsent.size());
        // problemNum is compared as an Integer, so the expected value is boxed.
        assertEquals(Integer.valueOf(1), unsent.get(0).problemNum);

        // after submitTask the sent address drops out of needSend's query
        done.ifSend = true;
        session.getAddressDao().updateInTx(new ArrayList<>(Arrays.asList(done)));
        // clear empties the session's identity scope, so the query and load below read the stored
        // row instead of returning the cached done object.
        session.clear();
        assertEquals(0, session.getAddressDao().queryBuilder().where(AddressDao.Properties.TaskId.eq(t1.taskId),
                AddressDao.Properties.Status.eq("2"), AddressDao.Properties.IfSend.eq(false)).build().list().size());
        // Loading by keyID re-reads the one address and shows the flag was persisted.
        assertTrue(session.getAddressDao().load(done.keyID).ifSend);
    }

    @Test
    public void questionKeepsItsStandardsAndStandardsGroupByObject() {
        DaoSession session = GreenDaoManager.getInstance().getSession();
        // AddProblemActivity offline: the question's key becomes its standards' foreign key
        WeekCheckQuestion question = new WeekCheckQuestion();
        question.taskId = "t1";
        question.questionDesc = "地面有水";
        question.standards = new ArrayList<>();
        for (String id : new String[]{"s1", "s2"}) {
            QuestionStandard standard = new QuestionStandard();
            standard.standardId = id;
            standard.score = "2";
            question.standards.add(standard);
        }
        // insert returns the new row's key, the question's appId. Each standard must hold that key
        // before the standards themselves are inserted, or they would be stored without the link.
        Long id = session.getWeekCheckQuestionDao().insert(question);
        for (QuestionStandard standard : question.standards) {
            standard.weekCheckQuestionId = id;
        }
        session.getQuestionStandardDao().insertInTx(question.standards);
        // Clearing makes getStandards below load through the foreign key from the database.
        session.clear();

        // TaskDetailsFragmentPresenter.needSend: questions not yet answered with a questionId
        List<WeekCheckQuestion> unsent = session.getWeekCheckQuestionDao().queryBuilder().where(
                WeekCheckQuestionDao.Properties.TaskId.eq("t1"), WeekCheckQuestionDao.Properties.QuestionId.isNull())
                .build().list();
        // A null questionId marks a question with no server answer yet, and this one qualifies.
        assertEquals(1, unsent.size());
        assertEquals(id, unsent.get(0).appId);
        // Both standards come back through weekCheckQuestionId.
        assertEquals(2, unsent.get(0).getStandards().size());

        // CurrentAddressPresenter.getObjects: raw SQL over OBJ_STANDARD, one row per object
        for (String[] row : new String[][]{{"o1", "s1"}, {"o1", "s2"}, {"o2", "s3"}}) {
            // Three rows share the plan, address and types: o1 twice (s1, s2) and o2 once (s3).
            ObjStandard s = new ObjStandard();
            s.planId = "p1";
            s.addressId = "a1";
            s.serviceType = "1";
            s.standardType = "3";
            s.objectId = row[0];
            s.standardId = row[1];
            s.positionFreq = "每日";
            session.getObjStandardDao().insert(s);
        }
        // GROUP BY object_id collapses o1's two rows into one. The non-grouped columns come from
        // one of those rows, and both hold 每日, so the frequency read is the same either way.
        Cursor cursor = session.getDatabase().rawQuery("select * from OBJ_STANDARD where plan_id=? and address_id=? and service_type=? and standard_type=? group by object_id",
                new String[]{"p1", "a1", "1", "3"});
        List<String> objects = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The column names are the upper-case forms stored in the table; getColumnIndex
            // returns -1 for a name it does not find.
            objects.add(cursor.getString(cursor.getColumnIndex("OBJECT_ID")) + ":" + cursor.getString(cursor.getColumnIndex("POSITION_FREQ")));
        }
        cursor.close();
        // Two objects remain from three rows.
        assertEquals(Arrays.asList("o1:每日", "o2:每日"), objects);
    }
}
