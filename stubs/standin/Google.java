package standin;

/**
 * Stand-in for Google sign-in (answer: the account id) and Google Play billing (answer: the
 * purchase token; none means unpaid). Both are ResultFlows whose answers only tests set.
 */
public class Google {
    public static final ResultFlow SIGN_IN = new ResultFlow(9001);
    public static final ResultFlow BILLING = new ResultFlow(9002);
}
