/*
 * Carries one String message through getMessage and setMessage. It is null until setMessage is
 * called.
 */
package com.dalmerex.example.liaodongxueyuan.model;

/**
 * 修改密码后通过EventBus发出的消息
 */
public class Messages {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
