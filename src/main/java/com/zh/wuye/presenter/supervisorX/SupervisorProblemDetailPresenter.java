/*
 * Sends the problem-detail screen's requests to the dudao service. These cover loading a problem,
 * loading the user's role, and fourteen workflow actions on problems, appeals and reforms. Each
 * method builds an Observable from the ApiRetrofit singleton and hands it, with its own anonymous
 * Subscriber, to the inherited addSubscription. The action responses go to four activity
 * callbacks: rejectProblemReturn, passProblemReturn, closeProblemReturn and refreshProblemReturn.
 * Several different actions share one callback, so the callback alone does not tell the activity
 * which action finished. The class declares no fields of its own, and nothing here orders the
 * calls, so any sequencing is left to the activity.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.response.supervisorX.GetProblemByIdResponse;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Presenter for the problem detail screen. Every request has the same shape: call the dudao
 * service, then in onNext pass the response to the activity only when a view is still attached and
 * checkCookie accepts the response. onCompleted never reaches the view. onError dismisses the
 * loading indicator in every request.
 */
public class SupervisorProblemDetailPresenter extends BasePresenter<SupervisorProblemDetailActivity> {
    /**
     * The activity is passed up to BasePresenter. Every callback below reaches it only through
     * mView and null-checks that reference before each use.
     */
    public SupervisorProblemDetailPresenter(SupervisorProblemDetailActivity mview) {
        super(mview);
    }

    /**
     * Fetches the role for the given type and passes it to getUserRoleReturn. If the request
     * fails, only the loading indicator is dismissed.
     */
    public void getUserRole(String type) {
        // The type string is forwarded as getUserRole's only argument, unchanged and without a
        // null or empty check.
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getUserRole(type),
                new Subscriber<GetUserRoleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(GetUserRoleResponse response) {
                        if (mView != null) {
                            // checkCookie is given mView itself because the view here is an
                            // Activity, while the pager-based presenters pass mView.getActivity()
                            // instead. When it returns false the response is dropped and no
                            // callback fires.
                            if (response.checkCookie(mView)) {
                                mView.getUserRoleReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the problem itself. Like the action requests, its error path dismisses the loading
     * indicator so it does not stay on screen after a failure.
     */
    public void getProblemById(String type) {
        // This is the only request whose success reaches getProblemByIdReturn. The action methods
        // below deliver only a BaseResponse_ and never the problem data itself.
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getProblemById(type),
                new Subscriber<GetProblemByIdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(GetProblemByIdResponse response) {
                        if (mView != null) {
                            // The same two guards as getUserRole apply: a detached view or a
                            // rejected cookie drops the response silently.
                            if (response.checkCookie(mView)) {
                                mView.getProblemByIdReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the problem id and the info text exactly as given, with no check for null or empty
     * text. Success goes to rejectProblemReturn, which no other method here uses.
     */
    public void rejectProblem(String problemId, String info) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().rejectProblem(problemId, info),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.rejectProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * The only request routed to passProblemReturn. The problem id is sent unchanged, and on
     * failure the activity sees only the loading indicator being dismissed.
     */
    public void passProblem(String problemId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().passProblem(problemId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.passProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Closes by problem id and reports through closeProblemReturn. That callback is shared with
     * retractProblem, rejectAppeal, appealProblem, retractAppeal and rejectReform.
     */
    public void closeProblem(String problemId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().closeProblem(problemId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.closeProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Sends only the problem id to retractProblem.
     */
    public void retractProblem(String problemId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().retractProblem(problemId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                // Success is reported through closeProblemReturn, the same
                                // callback closeProblem uses, so a retract is handled however the
                                // activity handles a close.
                                mView.closeProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Takes an appeal id rather than a problem id. Success goes to refreshProblemReturn, which is
     * shared with confirmProblem, passReform, submitReform, transferReform and transferVerify.
     */
    public void passAppeal(String appealId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().passAppeal(appealId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.refreshProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the appeal id and the reason, both unchanged. Unlike passAppeal, success lands in
     * closeProblemReturn rather than refreshProblemReturn.
     */
    public void rejectAppeal(String appealId, String reason) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().rejectAppeal(appealId, reason),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.closeProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Confirms by problem id and reports through refreshProblemReturn.
     */
    public void confirmProblem(String problemId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().confirmProblem(problemId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.refreshProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * The raw HashMap is forwarded as the request body without being read or checked here, so its
     * keys and values are entirely up to the caller. Success goes to closeProblemReturn.
     */
    public void appealProblem(HashMap body) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().appealProblem(body),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.closeProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Takes a problem id, while passAppeal and rejectAppeal take an appeal id. Success goes to
     * closeProblemReturn.
     */
    public void retractAppeal(String problemId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().retractAppeal(problemId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.closeProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Passes a reform by problem id and reports through refreshProblemReturn.
     */
    public void passReform(String problemId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().passReform(problemId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.refreshProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Like appealProblem, the body is an unchecked raw map, and success goes to
     * closeProblemReturn.
     */
    public void rejectReform(HashMap body) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().rejectReform(body),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.closeProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Also sends a raw map body, but unlike rejectReform, success reports through
     * refreshProblemReturn.
     */
    public void submitReform(HashMap body) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().submitReform(body),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.refreshProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the problem id first and the target user id second. Both are Strings, so swapping them
     * at a call site would still compile.
     */
    public void transferReform(String problemId, String userId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().transferReform(problemId, userId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.refreshProblemReturn(response);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same argument order and the same callback as transferReform; only the service
     * method called differs.
     */
    public void transferVerify(String problemId, String userId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().transferVerify(problemId, userId),
                new Subscriber<BaseResponse_>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse_ response) {
                        if (mView != null) {
                            if (response.checkCookie(mView)) {
                                mView.refreshProblemReturn(response);
                            }
                        }
                    }
                });
    }

}
