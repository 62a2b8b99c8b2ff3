/*
 * Wraps each marking-service endpoint in a static method that reports back through a DataListener.
 * Each method first calls onLoading, then builds its form fields in a LinkedHashMap and sends them
 * through MyHttpClient. Update info uses GET and every other method uses POST. The parsed bean is
 * then passed to onSuccess, or the message to onFailure. All POST methods except login attach the
 * session read from UserManager, so they depend on UserManager holding it when called. The
 * listener parameter is a raw type, so callers must cast the onSuccess data to the bean class each
 * method parses.
 */
package com.jallanix.yesmartmarking.data.provider;

import android.text.TextUtils;

import com.jallanix.yesmartmarking.common.utils.UserManager;
import com.jallanix.yesmartmarking.data.bean.BaseBean;
import com.jallanix.yesmartmarking.data.bean.MarkingRecord;
import com.jallanix.yesmartmarking.data.bean.PostScore;
import com.jallanix.yesmartmarking.data.bean.Question;
import com.jallanix.yesmartmarking.data.bean.QuestionDetail;
import com.jallanix.yesmartmarking.data.bean.QuestionDetail2;
import com.jallanix.yesmartmarking.data.bean.Test;
import com.jallanix.yesmartmarking.data.bean.TestPapaer;
import com.jallanix.yesmartmarking.data.bean.UpdateInfo;
import com.jallanix.yesmartmarking.data.bean.UserInfo;
import com.jallanix.yesmartmarking.data.bean.WrongQuestion;
import com.jallanix.yesmartmarking.data.http.MyHttpCallback;
import com.jallanix.yesmartmarking.data.http.MyHttpClient;

import java.util.LinkedHashMap;

/**
 * 数据提供类
 */
public class DataProvider {

    /**
     * 登录接口
     */
    public static void login(String name, String pwd, final DataListener listener) {
        // onLoading runs before the request is even built, so the caller always sees it ahead of
        // either onSuccess or onFailure for this call.
        listener.onLoading();
        // LinkedHashMap keeps insertion order, so the fields reach the client in the order they
        // are put here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Unlike the other POST methods here, login sends no session field, only the two
        // credentials.
        params.put("username", name);
        params.put("password", pwd);
        String url = "https://api.marking.example/index.php?r=mobileapp/app/login";
        // Passing UserInfo.class tells the callback which bean to parse the response into; the url
        // is handed over with it.
        MyHttpClient.post(url, params, new MyHttpCallback<UserInfo>(UserInfo.class, url) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The parsed bean is forwarded unchanged; this method adds no check of its own
                // before the listener gets it.
                listener.onSuccess(userInfo);
            }

            @Override
            public void onFailure(String msg) {
                // The base callback's own failure handling runs first, and only then is the
                // message forwarded to the caller.
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 考试列表
     */
    public static void getTestList(String status, String start, String length, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The session is read from UserManager at call time, not taken from the caller.
        params.put("session", UserManager.getSessionid());
        // start and length are passed through as strings without parsing or checks, so any paging
        // values come entirely from the caller.
        params.put("start", start);
        params.put("length", length);
        // status is the only filter on the examination list and is sent exactly as given.
        params.put("status", status );
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/examinationList";
        MyHttpClient.post(url, params, new MyHttpCallback<Test>(Test.class, url) {
            @Override
            public void onSuccess(Test test) {
                listener.onSuccess(test);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 试卷列表
     */
    public static void getTestPaperList(String id, String start, String length, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        // The caller's id goes out under the key examinationid, the field this endpoint reads.
        params.put("examinationid", id);
        params.put("start", start);
        params.put("length", length);
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/testPaperList";
        // The response is parsed into TestPapaer, and that name is used as it stands in the bean
        // class.
        MyHttpClient.post(url, params, new MyHttpCallback<TestPapaer>(TestPapaer.class, url) {
            @Override
            public void onSuccess(TestPapaer testPapaer) {
                listener.onSuccess(testPapaer);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 题目列表
     */
    public static void getQuestionList(String testid, String start, String length, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        // The question list is keyed by testid, and the route used is partitionList.
        params.put("testid", testid);
        params.put("start", start);
        params.put("length", length );
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/partitionList";
        MyHttpClient.post(url, params, new MyHttpCallback<Question>(Question.class, url) {
            @Override
            public void onSuccess(Question question) {
                listener.onSuccess(question);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     *  获取学生的试卷
     * @param testid 考试id
     * @param partitionid 题目id
     * @param get_log_type 获取类型
     * @param current_log_id 当前答案id
     */
    public static void getQuestionDetail(String testid, String partitionid, String get_log_type , String current_log_id, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        params.put("testid", testid);
        params.put("partitionid", partitionid);
        // get_log_type and current_log_id are sent as given, with no emptiness check in this
        // method.
        params.put("get_log_type", get_log_type);
        params.put("current_log_id", current_log_id);
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/getStudentPartition";
        // This method and getQuestionDetail2 build the same request; here the reply is parsed as
        // QuestionDetail.
        MyHttpClient.post(url, params, new MyHttpCallback<QuestionDetail>(QuestionDetail.class, url) {
            @Override
            public void onSuccess(QuestionDetail questionDetail) {
                listener.onSuccess(questionDetail);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     *  获取学生的试卷
     * @param testid 考试id
     * @param partitionid 题目id
     * @param get_log_type 获取类型
     */
    public static void getQuestionDetail2(String testid, String partitionid, String get_log_type , String currentLogId,final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        params.put("testid", testid);
        params.put("partitionid", partitionid);
        params.put("get_log_type", get_log_type);
        params.put("current_log_id", currentLogId);
        // Same endpoint and same five fields as getQuestionDetail; only the bean class,
        // QuestionDetail2, differs, so the same reply is parsed into another shape.
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/getStudentPartition";
        MyHttpClient.post(url, params, new MyHttpCallback<QuestionDetail2>(QuestionDetail2.class, url) {
            @Override
            public void onSuccess(QuestionDetail2 questionDetail) {
                listener.onSuccess(questionDetail);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 提交小题分数
     */
    public static void postScore(String testid, String partitionid, String logid, String studentId, String totalScore , String partitionScore, String feedback,final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        params.put("testid", testid);
        params.put("partitionid", partitionid);
        params.put("logid", logid);
        params.put("studentid", studentId);
        // comment is always sent empty with comment_type "0" here, unlike postWrongQuestion, which
        // forwards the caller's comment.
        params.put("comment", "");
        params.put("comment_type", "0");
        // TextUtils.isEmpty is true for null or "", so each optional field is left out rather than
        // sent blank. For example, totalScore "8", partitionScore "" and feedback null sends only
        // totalScore.
        if (!TextUtils.isEmpty(totalScore)){
            params.put("totalScore", totalScore);
        }
        if (!TextUtils.isEmpty(partitionScore)){
            params.put("partitionScore", partitionScore);
        }
        if (!TextUtils.isEmpty(feedback)){
            params.put("feedback", feedback);
        }
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/postStudentPartition";
        // The server reply is parsed into PostScore and handed to the listener unchanged.
        MyHttpClient.post(url, params, new MyHttpCallback<PostScore>(PostScore.class, url) {
            @Override
            public void onSuccess(PostScore postScore) {
                listener.onSuccess(postScore);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 提交错题
     */
    public static void postWrongQuestion(String testid, String partitionid, String logid, String studentId, String comment, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        params.put("testid", testid);
        params.put("partitionid", partitionid);
        params.put("logid", logid);
        params.put("studentid", studentId);
        // comment is forwarded as given with no emptiness check, unlike the optional score fields
        // in postScore.
        params.put("comment", comment);
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/logWrongStudentPartition";
        // The reply to a wrong-question post is parsed as WrongQuestion.
        MyHttpClient.post(url, params, new MyHttpCallback<WrongQuestion>(WrongQuestion.class, url) {
            @Override
            public void onSuccess(WrongQuestion wrongQuestion) {
                listener.onSuccess(wrongQuestion);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 清空当前用户的阅卷记录
     */
    public static void clearTeacherPartition(final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The session is the only field sent, so the request names no test or partition.
        params.put("session", UserManager.getSessionid());
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/clearTeacherPartition";
        // Object.class means the reply is parsed into a plain Object, and onSuccess passes it on
        // without needing a cast.
        MyHttpClient.post(url, params, new MyHttpCallback<Object>(Object.class, url) {
            @Override
            public void onSuccess(Object object) {
                listener.onSuccess(object);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     *  获取更新
     */
    public static void getUpdateInfo(final DataListener listener) {
        listener.onLoading();
        // A GET on a static JSON file on a separate host, sent with no session and no form fields.
        String url = "https://static.marking.example/app/student_v2/yuejuan/YesMartMarkingAndroid_Update_Info.json";
        // MyHttpClient.get takes only the url and callback, so nothing beyond the address travels
        // with this request.
        MyHttpClient.get(url, new MyHttpCallback<UpdateInfo>(UpdateInfo.class, url) {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                listener.onSuccess(updateInfo);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 阅卷记录
     */
    public static void getTeacherMarkingLog(String testid, String partitionid, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        params.put("testid", testid);
        params.put("partitionid", partitionid);
        // start is fixed at 0 and length at 10000, so one request asks for up to 10000 log entries
        // and the caller cannot page.
        params.put("start", "0");
        params.put("length", "10000");
        String url = "https://api.marking.example/index.php?r=mobileapp/markingApp/getTeacherMarkingLog";
        MyHttpClient.post(url, params, new MyHttpCallback<MarkingRecord>(MarkingRecord.class, url) {
            @Override
            public void onSuccess(MarkingRecord markingRecord) {
                listener.onSuccess(markingRecord);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 班级分析
     */
    public static void analysisClass(String examinationid, String testid, String classid, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        params.put("examinationid", examinationid);
        params.put("testid", testid);
        params.put("classid", classid);
        // The route sits under markingDesktopApp rather than markingApp, and the reply is parsed
        // only as BaseBean.
        String url = "https://api.marking.example/index.php?r=mobileapp/markingDesktopApp/analysisClass";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                listener.onSuccess(baseBean);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 用户是否老师
     */
    public static void userExamIsTeacher(final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", UserManager.getSessionid());
        // Every filter field is fixed: examType ordinaryExam, start 0, length 50, and both status
        // fields "1". The caller supplies only the listener.
        params.put("examType", "ordinaryExam");
        params.put("start", "0");
        params.put("length", "50");
        params.put("classStatus", "1");
        params.put("examinationStatus", "1");
        String url = "https://api.marking.example/index.php?r=mobileapp/examPublicList/userExamIsTeacher";
        // The reply is parsed as BaseBean, and whatever it holds is passed straight to the
        // listener.
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                listener.onSuccess(baseBean);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                listener.onFailure(msg);
            }
        });
    }

}
