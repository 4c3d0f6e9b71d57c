package server;

/** Actions of coins, VIP, agent levels, promotion, withdrawals, purchases. */
public class MoneyArea {
    static void register(AppServer s) {
    }
}
