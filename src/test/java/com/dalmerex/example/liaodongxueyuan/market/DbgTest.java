package com.dalmerex.example.liaodongxueyuan.market;
import com.dalmerex.example.liaodongxueyuan.AppTestBase;
import org.junit.Test;
public class DbgTest extends AppTestBase {
    @Test public void dbg() throws Exception {
        System.out.println("APP=" + context().getClass() + " prop=" + System.getProperty("campus.server")
            + " ints=" + com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().interceptors());
    }
}
