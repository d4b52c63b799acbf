/*
 * Static checks for BaseResp envelopes. They throw a UseCaseException when the response is missing
 * or reports failure, and otherwise return it unchanged; two further helpers unwrap its data.
 */
package com.belvinia.base.domain;

import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseData;
import com.belvinia.base.http.BaseResp;

public class Precondition {

    public static <T, E extends BaseResp<T>> E checkSuccess(E resp) {
        // A null response raises an ERROR-level exception with code 001, which keeps it apart from
        // the FAIL level used for failures the server reported.
        if (resp == null) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.ERROR)
                    .setCode("001")
                    .setMsg("没有返回任何数据")
                    .create();
        }
        // Throws only when all three checks fail, so code 500 with isSuccess true still passes,
        // and so does code 204 with isSuccess false.
        if (!"200".equals(resp.getCode()) && !"204".equals(resp.getCode()) && !resp.isSuccess()) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.FAIL)
                    .setCode(resp.getCode())
                    .setMsg(resp.getMsg())
                    .setTag(resp.getData())
                    .create();
        }

        return resp;
    }

    public static <T, E extends BaseResp<T>> E checkSuccess2bill(E resp) {
        if (resp == null) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.ERROR)
                    .setCode("001")
                    .setMsg("没有返回任何数据")
                    .create();
        }
        // Stricter rule: only code 000 passes, whatever isSuccess reports.
        if (!"000".equals(resp.getCode())) {//000表示成功，其他为失败
            // For this one code, the server's code and data are kept but its message is replaced
            // with a fixed stock-shortage text.
            if ("0011611100021018".equals(resp.getCode())) {//单据中商品库存不足
                throw UseCaseException.newBuilder()
                        .setLevel(UseCaseException.Level.FAIL)
                        .setCode(resp.getCode())
                        .setMsg("库存不足，请补充完后再出库")
                        .setTag(resp.getData())
                        .create();
            } else {
                throw UseCaseException.newBuilder()
                        .setLevel(UseCaseException.Level.FAIL)
                        .setCode(resp.getCode())
                        .setMsg(resp.getMsg())
                        .setTag(resp.getData())
                        .create();
            }
        }

        return resp;
    }

    public static <T> T getData(BaseResp<T> baseResp) {
        // There is no null check, so a null baseResp throws NullPointerException.
        return baseResp.getData();
    }

    public static <T> BaseData<T> getRecords(BaseResp<BaseData<T>> baseResp) {
        // A missing data field becomes a new BaseData whose pageInfo and records are both null, so
        // callers still need to null-check the list.
        return baseResp.getData() == null ? new BaseData<>() : baseResp.getData();
    }

}
