/*
 * Unchecked exception that carries an app-level failure as a level, a code, a message, optional
 * tag data and an optional handler action. It is built through Builder, which collects values in a
 * private Params object and copies them onto a new exception in create. Precondition throws it for
 * failed responses, and DefaultObserver passes it to onFailure.
 */
package com.belvinia.base.exception;

/**
 * The msg field is separate from Throwable.getMessage: neither constructor passes it to super, so
 * getMessage returns null, or the cause's toString when the exception was built with a throwable.
 */
public class UseCaseException extends RuntimeException {

    private Level mLevel;
    private Object mTag;//需要在特殊情况下，携带的数据
    private String mCode;//错误码
    private String mMsg;//错误信息
    private Func mAction;//错误处理动作

    public UseCaseException() {
        super();
    }

    public UseCaseException(Throwable throwable) {
        super(throwable);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Func getAction() {
        return mAction;
    }

    public String getCode() {
        return mCode;
    }

    public Level getLevel() {
        return mLevel;
    }

    public String getMsg() {
        return mMsg;
    }

    public Object getTag() {
        return mTag;
    }

    public void setAction(Func mAction) {
        this.mAction = mAction;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public void setLevel(Level mLevel) {
        this.mLevel = mLevel;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public void setTag(Object mTag) {
        this.mTag = mTag;
    }

    @Override
    public String toString() {
        return "UseCaseException(mLevel=" + this.getLevel() + ", mTag=" + this.getTag() + ", mCode=" + this.getCode() + ", mMsg=" + this.getMsg() + ", mAction=" + this.getAction() + ")";
    }


    /**
     * Precondition uses FAIL for failures the server reported and ERROR for a missing response;
     * create falls back to ERROR when no level is set.
     */
    public enum Level {
        FAIL,
        ERROR
    }

    /**
     * Action stored with the exception for its handler to run; DefaultObserver stores
     * UserConfig.logoff here.
     */
    public interface Func {
        void onFunc();
    }

    /**
     * Mutable staging area that holds the builder's values until create copies them; every field
     * starts null.
     */
    private static class Params {
        Throwable throwable;
        Level level;
        Object tag;//需要在特殊情况下，携带的数据
        String code;//错误码
        String msg;//错误信息
        Func action;//错误处理动作

        public Level getLevel2() {
            return level;
        }

        public void setAction2(Func action) {
            this.action = action;
        }

        public void setLevel2(Level level) {
            this.level = level;
        }

        public void setTag2(Object tag) {
            this.tag = tag;
        }

        public void setCode2(String code) {
            this.code = code;
        }

        public void setThrowable2(Throwable throwable) {
            this.throwable = throwable;
        }

        public String getCode2() {
            return code;
        }

        public void setMsg2(String msg) {
            this.msg = msg;
        }

        public String getMsg2() {
            return msg;
        }

        public Func getAction2() {
            return action;
        }

        public Object getTag2() {
            return tag;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    public static class Builder {

        /**
         * Each builder has one Params, so setters overwrite earlier values, and each create call
         * builds a new exception from whatever is set at that moment.
         */
        private Params params = new Params();

        public Builder() {
        }

        public UseCaseException create() {
            UseCaseException useCaseException;

            // A throwable that was set becomes the cause; without one, the exception has no cause.
            if (params.getThrowable() != null) {
                useCaseException = new UseCaseException(params.getThrowable());
            } else {
                useCaseException = new UseCaseException();
            }
            useCaseException.setLevel(params.getLevel2() == null ? Level.ERROR : params.getLevel2());
            useCaseException.setAction(params.getAction2());
            useCaseException.setMsg(params.getMsg2());
            useCaseException.setCode(params.getCode2());
            useCaseException.setTag(params.getTag2());

            return useCaseException;
        }

        public Builder setAction(Func action) {
            params.setAction2(action);
            return this;
        }

        public Builder setCode(String code) {
            params.setCode2(code);
            return this;
        }

        public Builder setLevel(Level level) {
            params.setLevel2(level);
            return this;
        }

        public Builder setMsg(String msg) {
            params.setMsg2(msg);
            return this;
        }

        public Builder setTag(Object tag) {
            params.setTag2(tag);
            return this;
        }

        public Builder setThrowable(Throwable tr) {
            params.setThrowable2(tr);
            return this;
        }

    }

}
