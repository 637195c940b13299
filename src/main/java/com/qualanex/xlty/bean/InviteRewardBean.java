package com.qualanex.xlty.bean;

/**
 * description： 邀请奖励记录，tag 1 收入 / -1 支出
 */
public class InviteRewardBean extends WalletDetailBean {
}
