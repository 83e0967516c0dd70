package com.wellavel.fixx.webapp.action.api;

import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.UserService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

@Results( {
		@Result(name = "success", type = ServletActionRedirectResult.class, value="users"),
		@Result(name = "editNew-error", type = ServletActionRedirectResult.class, value="users/new"),
		@Result(name = "edit-error", type = ServletActionRedirectResult.class, value="users/${id}"),
		@Result(name = "input", type = ServletActionRedirectResult.class, value="users/${id}")
}
)
public class UsersAction extends BaseAction implements ModelDriven<Object>, Preparable {

    // This will hold the item to be displayed or edited
    private User model = new User();
    private UserService userService;
    
    // This will hold the list when a listing is called for
    private List<User> list;
   
    /**
     * Get the model to display.
     */
    public Object getModel()
    {
        return list != null ? list : model;
    }

    
    /**
     * The GET mapping for the index, this result sends the list returned
     * as the model.
     *
     */
    public HttpHeaders index() {
    	if (this.getRequest().getParameter("project") != null) {
    		list =  userService.getUsersBelongingToProject(this.getRequest().getParameter("project"));
    	}
        return new DefaultHttpHeaders().withStatus(HttpServletResponse.SC_OK).disableCaching();
    }

    /**
     * A simple setter that Struts will use to populate the bean if a record's
     * id is passed in.
     * @param id the identifier for the record that is being retrieved.
     */
    public void setId(String id) {
    	if (id != null) model = userService.getUserById(id);
    }

	public void prepare() throws Exception {
		
	}

	public void setUserService(UserService userService) {
		this.userService = userService;		
	}


	public HttpHeaders show() {
		return new DefaultHttpHeaders("edit").disableCaching();
	}
	
	public HttpHeaders update() {
		return new DefaultHttpHeaders("edit").setLocationId(model.getId());
	}
	
	public void validate() {
	}
    

}
