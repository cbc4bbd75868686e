/*
 * Maps the numeric type codes of balance-record entries to Chinese display labels, and each
 * constant exposes its code and label through getters. The codes are not contiguous (1–6, 61–80,
 * 100–107, 120–121), so a lookup must compare getCode() with the number and cannot rely on
 * ordinal(). Labels are not unique either: codes 103 and 121 share the same text, so mapping a
 * label back to a code is ambiguous.
 */
package com.games.ea.Utils;

public enum DetailsEnum {

    Type1(1,"出售EA"),
    Type2(2,"出售EA手续费"),
    Type3(3,"购买EA"),
    Type4(4,"转出EA"),
    Type5(5,"转出EA手续费"),
    Type6(6,"转入EA"),
    Type61(61,"购买EA扣USDT"),
    Type62(62,"购买EA取消退USDT"),
    Type63(63,"出售EA加USDT"),
    Type64(64,"USDT充值"),
    Type65(65,"USDT提币"),
    Type66(66,"USDT提币手续费"),
    Type67(67,"出售USDT"),
    Type68(68,"出售USDT手续费"),
    Type69(69,"出售USDT取消退回"),
    Type70(70,"购买USDT"),
    Type71(71,"转出USDT"),
    Type72(72,"转入USDT"),
    Type73(73,"提币退回"),
    Type74(74,"调价扣除"),
    Type75(75,"调价退回"),
    Type80(80,"新手介绍玩法激励"),

    Type100(100,"购买代理商"),
    Type101(101,"代理商释放"),
    Type102(102,"代数收益"),
    Type103(103,"直推奖励"),
    Type104(104,"团队持币收益"),
    Type105(105,"团队代理商释放"),
    Type106(106,"代数释放收益"),
    Type107(107,"代数持币收益"),


    Type120(120,"任务奖励"),
    Type121(121,"直推奖励"),
    ;

    /**
     *  构造方法
     */
    DetailsEnum(int code,String message){
        this.code=code;
        this.message=message;
    }
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
