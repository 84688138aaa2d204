/*
 * refreshAd notifies BaseApi's listeners with a REFRESH event.
 */
package unnamed;

import java.util.Set;

public final class  RewardedAdRequest extends  BaseApi{
    public  void refreshAd(){

        notifyListeners(EventType.REFRESH);
    }

    public  RewardedAdRequest(Set set){
     super(set);
    }
}
