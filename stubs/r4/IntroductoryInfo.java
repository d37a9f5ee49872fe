// Stand-in for in_app_purchase_android's Pigeon PlatformInstallmentPlanDetails: commitment payments, then subsequent ones.
package r4;

public final class IntroductoryInfo {
    public final int commitmentPaymentsCount;
    public final int subsequentCommitmentPaymentsCount;

    public IntroductoryInfo(int commitmentPaymentsCount, int subsequentCommitmentPaymentsCount) {
        this.commitmentPaymentsCount = commitmentPaymentsCount;
        this.subsequentCommitmentPaymentsCount = subsequentCommitmentPaymentsCount;
    }
}
