/*
 * Wraps an optional account, so callers check getAccount() for null before reading it. AccountBean
 * holds bank, account, name and bank_name as strings.
 */
package com.qualanex.xlty.bean;

/**
 * description： 银行卡信息，account 为 null 表示未绑定
 */
public class BankCardBean {
    private AccountBean account;

    public AccountBean getAccount() { return account; }

    public static class AccountBean {
        private String id;
        private String bank;
        private String account;
        private String name;
        private String bank_name;

        public String getBank() { return bank; }
        public String getAccount() { return account; }
        public String getName() { return name; }
        public String getBank_name() { return bank_name; }
    }
}
